/*
 * Static sound holder for the minesweeper game. A context is stored first, and from it a looping
 * background MediaPlayer and a SoundPool of short effects are built. Each effect is keyed by its
 * raw resource id, which maps to the id the pool returned on load. An effect plays only when two
 * stored preferences are not "0" and the sound switch is on. inItMusicPlay must run before
 * BgMediaplayer or inItSound, because both of those read the stored context.
 */
package com.selvonix.weiliao.games.saolei.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

public class MusicPlayerSaolei {

    public static SoundPool soundPool ;
    private static Map<Integer, Integer> soundMap;
    public static MediaPlayer m_MediaPlay;
    private static boolean musicSwitch = true;
    private static boolean soundSwitch = true;
    /**
     * Shared by every method and null until inItMusicPlay sets it, so that call has to come first.
     */
    private static Context context;
    public static void BgMediaplayer()
    {
        m_MediaPlay= MediaPlayer.create(context, R.raw.background_mine);
        m_MediaPlay.setLooping(true);
    }
    /**初始化音乐*/
    public static void inItMusicPlay(Context context_) {
        context = context_;

    }

    public static void inItSound(){

        soundPool= new SoundPool(2, AudioManager.STREAM_MUSIC, 0);  //第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        // Load calls on the pool are asynchronous, so a sound played right after inItSound may not
        // be ready yet.
        soundMap=new HashMap<>();//建立管理
        soundMap.put(R.raw.boom1, soundPool.load(context,R.raw.boom1,1));
        soundMap.put(R.raw.boom, soundPool.load(context,R.raw.boom,1));
        soundMap.put(R.raw.wallpaper_game, soundPool.load(context,R.raw.wallpaper_game,1));
        soundMap.put(R.raw.flag, soundPool.load(context,R.raw.flag,1));
        soundMap.put(R.raw.sound_flag, soundPool.load(context,R.raw.sound_flag,1));
        soundMap.put(R.raw.original, soundPool.load(context,R.raw.original,1));
        soundMap.put(R.raw.saolei_boom, soundPool.load(context,R.raw.saolei_boom,1));
        soundMap.put(R.raw.saolei_click, soundPool.load(context,R.raw.saolei_click,1));
    }
    // loop 为循环次数，0 不循环
    public static int playSound( int soundId ,int loop){
        LogUtils.logError(SharedPrefs.getString(context,"is_sound")+"标记1");
        if(!"0".equals(SharedPrefs.getString(context,"is_sound"))){//保存值为0就禁止
            LogUtils.logError(SharedPrefs.getString(context,"saolei_sound")+"标记2");
            // Both this and is_sound must differ from "0"; a null from either one passes, since
            // "0".equals(null) is false.
            if(!"0".equals(SharedPrefs.getString(context,"saolei_sound"))){
                if (!soundSwitch) return 0;
                LogUtils.logError(soundId+"标记2");
                // A resource id that inItSound never loaded gives null here, and the method then
                // falls through to return 0 without playing.
                Integer id=soundMap.get(soundId);
                if (id != null) {
                    // Plays at full left and right volume with priority 1 and rate 1, repeating
                    // loop extra times, and returns the stream id the pool gives back.
                    return soundPool.play(id, 1, 1, 1,loop,1);
                }
            }
        }
        return 0;
    }

    /**释放背景音乐*/
    public static void releaseMusic(){
        if (m_MediaPlay!= null ) {
            m_MediaPlay.release();
        }
    }
    /**开始音乐*/
    public static void startMusic(){
        if(musicSwitch){
            // Call only after BgMediaplayer has created the player.
            m_MediaPlay.start();
        }
    }
}
