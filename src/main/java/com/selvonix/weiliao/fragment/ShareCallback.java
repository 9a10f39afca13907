/*
 * Receives ShareSDK share results for the friends fragment. Each of onCancel, onComplete and
 * onError builds a Message describing the outcome, and onError also logs the platform.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvonix.weiliao.utils.LogUtils;

import java.util.HashMap;

class ShareCallback implements PlatformActionListener {
    final FriendsFragment messageFragment;

    ShareCallback(FriendsFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        // 回调信息，可以在这里获取详细的分享内容和平台信息
        // 分享成功的回调

        Message msg = new Message();
        // On completion, arg1 is set to 1, arg2 to the ShareSDK action code and obj to the
        // platform object.
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // 回调信息，可以在这里获取详细的分享内容和平台信息
        // 分享失败的回调
        Message msg = new Message();
        msg.what = 1;
        LogUtils.logInfo("" + platform);
    }

}
