/*
 * Receives socket replies for the album screen and posts each coded reply to the UI thread through
 * AlbumSocketRunnable, while the code-less overload ignores its message.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class AlbumSocketListener implements ISocketResponse {
    final AlbumActivity activity;

    AlbumSocketListener(AlbumActivity activity) {
        this.activity = activity;
    }

    public void onSocketResponse(int code, String message) {
        activity.runOnUiThread(new AlbumSocketRunnable(this, message, code));
    }

    public void onSocketResponse(String message) {
    }
}
