/*
 * Wraps a SoundPool for the game that plays up to 8 streams at once on the music stream.
 * loadSounds fills a map from keys 1–5 to the ids returned by load. playSound plays unless the
 * is_sound setting is "0", and release frees the pool.
 */
package com.selvonix.weiliao.games.flybird2.sound;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.HashMap;

public class SoundPlayer {
	private SoundPool soundPool;
	private HashMap<Integer,Integer> soundIds;
    private Activity activity;
	public SoundPlayer(Activity activity){
		this.activity = activity;
		soundIds = new HashMap<Integer,Integer>();
		soundPool = new SoundPool(8,AudioManager.STREAM_MUSIC,0);
	}
	/**
	 * Frees the pool's native audio; the owning activity calls it from onDestroy.
	 */
	public void release(){
		soundPool.release();
	}
	public void loadSounds(){
		// Nothing is loaded if the activity is already finishing.
		if (!activity.isFinishing()) {
			soundIds.put(1,soundPool.load(activity, R.raw.bgm, 1));
			soundIds.put(2,soundPool.load(activity, R.raw.succ, 1));
			soundIds.put(3,soundPool.load(activity, R.raw.die, 1));
			soundIds.put(4,soundPool.load(activity, R.raw.bomb, 1));
			soundIds.put(5,soundPool.load(activity, R.raw.powerup, 1));
		}
	}
	public void playSound(int key,int loop){
		if (!activity.isFinishing() && !SharedPrefs.getString(activity, "is_sound").equals("0")) {
			// Plays at full left and right volume, priority 1 and normal rate; loop follows
			// SoundPool, where 0 plays once and -1 repeats forever.
			soundPool.play(key, 1, 1, 1, loop, 1);
		}
	}
}
