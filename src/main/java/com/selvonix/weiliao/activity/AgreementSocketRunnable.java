/*
 * Holds one socket reply, message and code, from AgreementSocketListener, and when run on the UI
 * thread passes it with the agreement activity to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class AgreementSocketRunnable implements Runnable {
    final AgreementSocketListener listener;
    private final String message;
    private final int code;

    AgreementSocketRunnable(AgreementSocketListener listener, String message, int code) {
        this.listener = listener;
        this.message = message;
        this.code = code;
    }

    public void run() {
        LoginUtils.dispatchMessage(listener.activity, message, code);
    }
}
