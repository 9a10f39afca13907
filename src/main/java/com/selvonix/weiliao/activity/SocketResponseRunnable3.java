/*
 * Runs on GiftActivity's UI thread and hands one socket message and its type to
 * LoginUtils.dispatchMessage, with the activity as context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class SocketResponseRunnable3 implements Runnable {
    final GiftSocketResponse outer;
    final String message;
    final int type;

    SocketResponseRunnable3(GiftSocketResponse outer, String message, int type) {
        this.outer = outer;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(outer.activity, message, type);
    }
}
