/*
 * Forwards third-party share results to the activity through UIHandler.sendMessage, with the
 * activity as the callback that receives each message.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 第三方分享的回调
 */
class ShareActionListener implements PlatformActionListener {
    final FlyBirdActivity activity;

    ShareActionListener(FlyBirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancel and error set what to 0 and 1. Completion leaves what at its default 0 and puts 1
        // in arg1, the action in arg2 and the platform in obj, so the callback must check arg1 to
        // tell completion from cancel.
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this.activity);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this.activity);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        Message msg = new Message();
        msg.what = 1;
        LogUtils.logInfo(platform + "");
        UIHandler.sendMessage(msg, this.activity);
    }
}
