/*
 * Socket callback for PhotoWallActivity that moves each typed message onto the UI thread, where
 * PhotoWallSocketRunnable hands it to LoginUtils.dispatchMessage; the untyped overload ignores its
 * content.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class PhotoWallSocketResponse implements ISocketResponse {
    final PhotoWallActivity activity;

    PhotoWallSocketResponse(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int type, final String content) {
        activity.runOnUiThread(new PhotoWallSocketRunnable(this, content, type));
    }

    @Override
    public void onSocketResponse(String content) {

    }
}
