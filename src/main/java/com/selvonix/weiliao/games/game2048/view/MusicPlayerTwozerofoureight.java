/*
 * Holds static background-music and sound-effect players for the 2048 game. inItMusicPlay must
 * store a Context before BgMediaplayer builds the looping MediaPlayer or inItSound loads four
 * effects into a SoundPool. startMusic needs BgMediaplayer to have run first, and playSound needs
 * inItSound.
 */
package com.selvonix.weiliao.games.game2048.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 背景音乐及音效播放类
 */
public class MusicPlayerTwozerofoureight {

	private static Context context;

	public static MediaPlayer m_MediaPlay;

	private static boolean musicSwitch = true;

	private static boolean soundSwitch = true;

	/**
	 * Maps a raw resource id to the sample id returned by SoundPool.load, so that callers pass
	 * resource ids to playSound.
	 */
	private static Map<Integer, Integer> soundMap;

	public static SoundPool soundPool;

	/**
	 * 
	 * 背景音乐效果
	 * 
	 */
	public static void BgMediaplayer() {

		// 创建背景音乐
		m_MediaPlay = MediaPlayer.create(context, R.raw.music);

	     // 设置背景音乐无限循环
		m_MediaPlay.setLooping(true);

	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public static void inItMusicPlay(Context context) {
		MusicPlayerTwozerofoureight.context = context;
	}

	/**
	 * 
	 * 游戏中点击声音
	 * 
	 */
	public static void inItSound() {
		// At most two effects play at the same time.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundMap = new HashMap<Integer, Integer>();
		soundMap.put(R.raw.match,
				soundPool.load(context, R.raw.match, 1));
		soundMap.put(R.raw.start,
				soundPool.load(context, R.raw.start, 1));
		soundMap.put(R.raw.endgamemusic,
				soundPool.load(context, R.raw.endgamemusic, 1));
		soundMap.put(R.raw.gameend,
				soundPool.load(context, R.raw.gameend, 1));
	}

	/**
	 * Returns 0 when either preference is "0". loop is passed to SoundPool.play as the loop
	 * count.
	 */
	public static int playSound(int soundResId, int loop) {
		int streamId = 0;
		if ("0".equals(SharedPrefs.getString(context, "is_sound"))|| "0".equals(SharedPrefs.getString(context,
						"twozerofoureight_sound"))) {
			return 0;
		} else {
			if (soundSwitch) {
				// If soundSwitch is off or the id was not loaded by inItSound, nothing plays and
				// streamId stays 0.
				Integer sound = soundMap.get(soundResId);
				if (sound != null) {
					streamId = soundPool.play(sound.intValue(), 1, 1, 1,
							loop, 1);
				}
			}
		}
		return streamId;
	}

	/**
	 * 
	 * 释放MediaPlayer
	 */
	public static void releaseMusic() {
		if (m_MediaPlay != null) {
			m_MediaPlay.release();
		}
	}

	public static void startMusic() {
		// musicSwitch starts true, and no code in this class changes it.
		if (musicSwitch) {
			m_MediaPlay.start();
		}

	}
}
