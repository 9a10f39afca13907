/*
 * Holds one socket response and its code. When run on the UI thread, it passes them to
 * LoginUtils.dispatchMessage with the visitor activity, taken from the posting handler.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class VisitorSocketRunnable implements Runnable {
    final VisitorSocketHandler handler;
    final String response;
    final int code;

    VisitorSocketRunnable(VisitorSocketHandler handler, String response, int code) {
        this.handler = handler;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(handler.activity, response, code);
    }
}
