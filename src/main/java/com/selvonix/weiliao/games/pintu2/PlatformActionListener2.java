/*
 * Turns each share callback into a new Message handed to UIHandler with the activity as its
 * target, so one handler sorts out all three outcomes.
 */
package com.selvonix.weiliao.games.pintu2;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * Forwards the share result to the activity through UIHandler: cancel what 0, error what 1,
 * completion what 0 with arg1 1.
 */
class PlatformActionListener2 implements PlatformActionListener {
    final PuzzleImgActivity activity;

    PlatformActionListener2(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, activity);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // what stays at its default 0, as on cancel; only arg1 set to 1 tells completion apart,
        // while arg2 and obj carry the action and platform.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, activity);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        Message msg = new Message();
        msg.what = 1;
        // String concatenation logs "null" rather than throwing when no platform is given.
        LogUtils.logInfo("" + platform);
        UIHandler.sendMessage(msg, activity);
    }
}
