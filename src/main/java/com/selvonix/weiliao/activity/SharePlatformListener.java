package com.selvonix.weiliao.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * Forwards share results to the activity's callback through UIHandler.
 */
class SharePlatformListener implements PlatformActionListener {
    final ActivityPageContentActivity activity;

    SharePlatformListener(ActivityPageContentActivity activity) {
        this.activity = activity;
    }

    public void onCancel(Platform paramPlatform, int paramInt) {
        Message localMessage = new Message();
        // Cancel posts what 0.
        localMessage.what = 0;
        UIHandler.sendMessage(localMessage, activity);
    }

    public void onComplete(Platform paramPlatform, int paramInt, HashMap paramHashMap) {
        Message localMessage = new Message();
        // what stays 0 here, like cancel; the receiver must tell them apart by arg1 = 1.
        localMessage.arg1 = 1;
        localMessage.arg2 = paramInt;
        localMessage.obj = paramPlatform;
        UIHandler.sendMessage(localMessage, activity);
    }

    public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable) {
        Message localMessage = new Message();
        // Error posts what 1; the throwable is not forwarded.
        localMessage.what = 1;
        LogUtils.logInfo("" + paramPlatform);
        UIHandler.sendMessage(localMessage, activity);
    }
}
