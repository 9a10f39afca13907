package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * Carries one socket message of the achievement screen to the UI thread and hands it to the shared
 * login dispatch.
 */
class ShowErrorRunnable implements Runnable {
    final AchievementSocketResponder responder;
    final String message;
    final int messageType;

    ShowErrorRunnable(AchievementSocketResponder responder, String message, int messageType) {
        this.responder = responder;
        this.message = message;
        this.messageType = messageType;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.responder.activity, this.message, this.messageType);
    }
}
