/*
 * Relays the share SDK's cancel, complete and error callbacks to the activity by wrapping each in
 * a Message sent with UIHandler.sendMessage, with the activity as the receiving callback.
 */
package com.selvonix.weiliao.games.game2048;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final TwozerofoureightActivity activity;

    ShareActionListener(final TwozerofoureightActivity context) {
        this.activity = context;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        // A cancel is marked by what = 0 and carries nothing else.
        msg.what = 0;
        UIHandler.sendMessage(msg, activity);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Message msg = new Message();
        // Completion sets arg1 = 1 and leaves what at its default 0, the same value a cancel
        // carries, so the receiver must check arg1 to tell them apart; arg2 holds the action and
        // obj the platform.
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, activity);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {

        Message msg = new Message();
        // Errors are marked by what = 1 and carry no platform or action.
        msg.what = 1;
        LogUtils.logInfo("" + platform);
        UIHandler.sendMessage(msg, activity);
    }
}
