package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class ChangePasswordSocketRunnable implements Runnable {
    final ChangePasswordSocketListener listener;
    private final String message;
    private final int code;

    ChangePasswordSocketRunnable(ChangePasswordSocketListener changepasswordsocketlistener, String s, int code) {
        listener = changepasswordsocketlistener;
        this.message = s;
        this.code = code;
    }

    public void run() {
        LoginUtils.dispatchMessage(listener.activity, message, code);
    }
}
