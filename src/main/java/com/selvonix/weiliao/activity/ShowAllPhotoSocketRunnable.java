/*
 * Holds one socket response and its code. When run on the UI thread, it passes them to
 * LoginUtils.dispatchMessage together with the photo activity, reached through the posting
 * handler.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class ShowAllPhotoSocketRunnable implements Runnable {
    final ShowAllPhotoSocketHandler handler;
    final String response;
    final int code;

    ShowAllPhotoSocketRunnable(ShowAllPhotoSocketHandler handler, String response, int code) {
        this.handler = handler;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(handler.activity, response, code);
    }
}
