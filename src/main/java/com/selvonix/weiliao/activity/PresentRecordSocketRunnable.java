/*
 * UI-thread task created by PresentRecordSocketResponse. It forwards one socket message and its
 * type to LoginUtils.dispatchMessage along with PresentRecordActivity, read from the listener's
 * package-visible field.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class PresentRecordSocketRunnable implements Runnable {
    private final PresentRecordSocketResponse listener;
    private final String message;
    private final int type;

    PresentRecordSocketRunnable(PresentRecordSocketResponse listener, String message, int type) {
        this.listener = listener;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(listener.activity, message, type);
    }
}
