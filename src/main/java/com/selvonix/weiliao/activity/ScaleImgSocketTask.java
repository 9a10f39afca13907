/*
 * Runs on the UI thread and passes the socket message and its what code to
 * LoginUtils.dispatchMessage, with ScaleImgActivity as the activity.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class ScaleImgSocketTask implements Runnable {
    final ScaleImgSocketResponse responder;
    final String message;
    final int what;
    ScaleImgSocketTask(ScaleImgSocketResponse responder, String message, int what) {
        this.responder = responder;
        this.message = message;
        this.what = what;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(responder.activity, message, what);
    }
}
