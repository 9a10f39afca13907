/*
 * Holds one socket reply, message and code, captured by AddressBookSocketListener, and when run on
 * the UI thread passes it with the address-book activity to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class AddressBookSocketRunnable implements Runnable {
    final AddressBookSocketListener listener;
    private final String message;
    private final int code;

    AddressBookSocketRunnable(AddressBookSocketListener listener, String message, int code) {
        this.listener = listener;
        this.message = message;
        this.code = code;
    }

    public void run() {
        LoginUtils.dispatchMessage(listener.activity, message, code);
    }
}
