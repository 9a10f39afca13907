/*
 * Runs on the UI thread and hands a socket packet and its message id from GallerySocketResponse to
 * LoginUtils.dispatchMessage, using the gallery activity as context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class GalleryResponseRunnable implements Runnable {
    final GallerySocketResponse owner;
    final String message;
    final int code;

    GalleryResponseRunnable(GallerySocketResponse gallerySocketResponse, String message, int code) {
        this.owner = gallerySocketResponse;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.owner.activity, this.message, this.code);
    }
}
