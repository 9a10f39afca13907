/*
 * Socket callback for GalleryActivity. The plain string variant is ignored. The id-and-packet
 * variant is moved onto the UI thread inside a GalleryResponseRunnable for dispatch.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class GallerySocketResponse implements ISocketResponse {
    final GalleryActivity activity;

    GallerySocketResponse(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onSocketResponse(String msg) {
    }

    @Override
    public void onSocketResponse(int msgId, String packet) {
        this.activity.runOnUiThread(new GalleryResponseRunnable(this, packet, msgId));
    }
}
