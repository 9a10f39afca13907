package com.selvonix.weiliao.games.pintu2;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import com.selvonix.weiliao.R;

/**
 *  所有activity可以继承这个类，获取一些全局的属性
 */
public class PinTuBaseActivity extends ExitActivity {
	// 照相机照的图片所存的地址
	public static Uri imageUri = null;
	// 图片的命名，&日期相关
	public static final DateFormat timestampFormat = new SimpleDateFormat(
			"yyyyMMdd_hhmmss");
	// 资源Id
	protected int themeResId = R.string.ExitConfirm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The volume keys move the music stream one step and show the system volume UI. All other
	 * keys, including back, are passed on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audiomgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int index = 0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			index = audiomgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			index++;
			audiomgr.setStreamVolume(AudioManager.STREAM_MUSIC, index,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			index = audiomgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			index--;
			audiomgr.setStreamVolume(AudioManager.STREAM_MUSIC, index,
					AudioManager.FLAG_SHOW_UI);
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
