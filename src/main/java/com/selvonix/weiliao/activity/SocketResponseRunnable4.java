/*
 * UI-thread task that passes one socket reply and its code to LoginUtils.dispatchMessage with
 * SinpleGameHelpActivity as the context, using the values captured when the listener fired.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class SocketResponseRunnable4 implements Runnable {
    final SocketResponseListener2 listener;
    final String response;
    final int code;

    SocketResponseRunnable4(SocketResponseListener2 socketResponseListener2, String response, int code) {
        this.listener = socketResponseListener2;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.listener.activity, this.response, this.code);
    }
}
