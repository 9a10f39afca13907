/*
 * Runs on the UI thread, posted by FeedbackSocketResponseListener. It passes the socket message
 * and state to LoginUtils.dispatchMessage, with FeedBackActivity as the context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class FeedbackSocketResponseRunnable implements Runnable {

    final FeedbackSocketResponseListener socketResponse;
    final String message;
    final int type;

    FeedbackSocketResponseRunnable(FeedbackSocketResponseListener socketResponse, String message, int type) {
        this.socketResponse = socketResponse;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(socketResponse.activity,message,type);
    }
}
