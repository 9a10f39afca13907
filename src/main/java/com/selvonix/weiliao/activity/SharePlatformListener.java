/*
 * Forwards ShareSDK platform callbacks to ActivityPageContentActivity through UIHandler, which
 * delivers each Message to the activity as the callback. Cancel sends what 0, and error sends what
 * 1 after logging the platform. Completion leaves what at its default 0 and instead sets arg1 to
 * 1, arg2 to the action and obj to the platform. The receiver therefore has to use arg1 to tell
 * completion apart from cancel.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class SharePlatformListener implements PlatformActionListener {
    final ActivityPageContentActivity activity;

    SharePlatformListener(ActivityPageContentActivity activity) {
        this.activity = activity;
    }

    public void onCancel(Platform platform, int action) {
        Message message = new Message();
        message.what = 0;
        UIHandler.sendMessage(message, activity);
    }

    public void onComplete(Platform platform, int action, HashMap result) {
        Message message = new Message();
        message.arg1 = 1;
        message.arg2 = action;
        message.obj = platform;
        UIHandler.sendMessage(message, activity);
    }

    public void onError(Platform platform, int action, Throwable error) {
        Message message = new Message();
        message.what = 1;
        LogUtils.logInfo("" + platform);
        UIHandler.sendMessage(message, activity);
    }
}
