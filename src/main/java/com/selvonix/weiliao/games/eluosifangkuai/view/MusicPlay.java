package com.selvonix.weiliao.games.eluosifangkuai.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 俄罗斯方块的背景音乐及音效播放类
 */
public class MusicPlay {

	private static Context context;

	public static MediaPlayer m_MediaPlay;

	private static Map<Integer, Integer> soundMap;

	public static SoundPool soundPool;

	/**
	 * 背景音乐（循环）。Needs inItMusicPlay to have stored the context first.
	 */
	public static void BgMediaplayer() {
		m_MediaPlay = MediaPlayer.create(context, R.raw.bgm);
		if (m_MediaPlay != null) {
			m_MediaPlay.setLooping(true);
		}
	}

	/** 初始化 */
	public static void inItMusicPlay(Context context_) {
		context = context_;
	}

	/**
	 * 游戏音效。Sounds are keyed by raw resource id, so playSound takes R.raw ids.
	 */
	public static void inItSound() {
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundMap = new HashMap<Integer, Integer>();
		int[] sounds = { R.raw.down, R.raw.fall, R.raw.fit, R.raw.move, R.raw.press, R.raw.rate, R.raw.stand };
		for (int sound : sounds) {
			soundMap.put(sound, soundPool.load(context, sound, 1));
		}
	}

	/**
	 * Plays unless is_sound or eluosifangkuai_sound is "0". number is the loop count (0 = once).
	 * Returns the stream id, or 0 when nothing played.
	 */
	public static int playSound(int soundId, int loop) {
		if (context == null || soundPool == null) {
			return 0;
		}
		if ("0".equals(SharedPrefs.getString(context, "is_sound"))
				|| "0".equals(SharedPrefs.getString(context, "eluosifangkuai_sound"))) {
			return 0;
		}
		Integer id = soundMap.get(soundId);
		if (id == null) {
			return 0;
		}
		return soundPool.play(id, 1, 1, 1, loop, 1);
	}

	/** 释放背景音乐 */
	public static void releaseMusic() {
		if (m_MediaPlay != null) {
			m_MediaPlay.release();
			m_MediaPlay = null;
		}
	}
}
