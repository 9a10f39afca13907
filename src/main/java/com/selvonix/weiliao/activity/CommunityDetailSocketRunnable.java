/*
 * Runs on the UI thread and passes one socket message and its type code to
 * LoginUtils.dispatchMessage, with the detail screen held by the responder as context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class CommunityDetailSocketRunnable implements Runnable {

    private final CommunityDetailSocketResponder responder;
    private final String message;
    private final int messageType;

    CommunityDetailSocketRunnable(CommunityDetailSocketResponder responder, String message, int messageType) {
        this.responder = responder;
        this.message = message;
        this.messageType = messageType;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(responder.activity, message, messageType);
    }
}
