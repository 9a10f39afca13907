/*
 * UI-thread task posted by PhotoWallSocketResponse. It passes one socket message and its type to
 * LoginUtils.dispatchMessage, together with PhotoWallActivity read from the listener's field.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class PhotoWallSocketRunnable implements Runnable {
    private final PhotoWallSocketResponse listener;
    private final String message;
    private final int type;

    PhotoWallSocketRunnable(PhotoWallSocketResponse listener, String message, int type) {
        this.listener = listener;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(listener.activity, message, type);
    }
}
