/*
 * Share callback that reports each outcome to GameOverActivity through UIHandler.sendMessage, so
 * the activity's callback handles it on the UI thread. Cancel sends what 0. Error logs the
 * platform and sends what 1. Completion sets arg1 to 1, arg2 to the action and obj to the
 * platform, leaving what at 0. The receiver must therefore check arg1 to tell completion from
 * cancel.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class GameOverShareCallback implements PlatformActionListener {
    final GameOverActivity activity;

    GameOverShareCallback(GameOverActivity gameOverActivity) {
        this.activity = gameOverActivity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message message = new Message();
        message.what = 0;
        UIHandler.sendMessage(message, this.activity);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Message message = new Message();
        message.arg1 = 1;
        message.arg2 = action;
        message.obj = platform;
        UIHandler.sendMessage(message, this.activity);
    }

    @Override
    public void onError(Platform platform, int action, Throwable th) {
        Message message = new Message();
        message.what = 1;
        LogUtils.logInfo(platform + "");
        UIHandler.sendMessage(message, this.activity);
    }
}
