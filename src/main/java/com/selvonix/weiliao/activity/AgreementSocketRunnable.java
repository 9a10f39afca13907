package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class AgreementSocketRunnable implements Runnable {
    final AgreementSocketListener listener;
    private final String message;
    private final int code;

    AgreementSocketRunnable(AgreementSocketListener agreementsocketlistener, String s, int code) {
        listener = agreementsocketlistener;
        this.message = s;
        this.code = code;
    }

    public void run() {
        LoginUtils.dispatchMessage(listener.activity, message, code);
    }
}
