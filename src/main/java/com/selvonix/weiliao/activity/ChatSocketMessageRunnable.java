/*
 * Runs on the UI thread and hands one socket message, with its type code, to
 * LoginUtils.dispatchMessage, using the chat screen held by the responder.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class ChatSocketMessageRunnable implements Runnable {

    private final ChatSocketResponder responder;
    private final String message;
    private final int messageType;

    ChatSocketMessageRunnable(ChatSocketResponder responder, String message, int messageType) {
        this.responder = responder;
        this.message = message;
        this.messageType = messageType;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(responder.activity, message, messageType);
    }
}
