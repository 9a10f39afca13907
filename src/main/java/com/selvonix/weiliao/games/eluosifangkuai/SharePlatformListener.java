/*
 * Forwards the outcome of a share to the activity by passing a Message and the activity to
 * UIHandler.sendMessage. Cancel sends what 0 and error sends what 1. Completion leaves what at its
 * default of 0 but sets arg1 to 1, with the action in arg2 and the Platform in obj. The receiver
 * must therefore check arg1 to tell a completion from a cancel.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class SharePlatformListener implements PlatformActionListener {

    final TetrisActivity activity;

    SharePlatformListener(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message message = new Message();
        message.what = 0;
        UIHandler.sendMessage(message, this.activity);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> resultMap) {
        Message message = new Message();
        message.arg1 = 1;
        message.arg2 = action;
        message.obj = platform;
        UIHandler.sendMessage(message, this.activity);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        Message message = new Message();
        message.what = 1;
        LogUtils.logInfo(platform + "");
        UIHandler.sendMessage(message, this.activity);
    }


}
