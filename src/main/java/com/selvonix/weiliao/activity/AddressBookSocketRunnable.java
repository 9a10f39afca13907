package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class AddressBookSocketRunnable implements Runnable {
    final AddressBookSocketListener listener;
    private final String message;
    private final int code;

    AddressBookSocketRunnable(AddressBookSocketListener addressbooksocketlistener, String s, int code) {
        listener = addressbooksocketlistener;
        this.message = s;
        this.code = code;
    }

    public void run() {
        LoginUtils.dispatchMessage(listener.activity, message, code);
    }
}
