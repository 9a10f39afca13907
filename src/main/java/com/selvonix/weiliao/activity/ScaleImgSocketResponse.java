/*
 * Socket callback for ScaleImgActivity. The callback with a what code is posted to the UI thread
 * as a ScaleImgSocketTask, and the message-only callback does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class ScaleImgSocketResponse implements ISocketResponse {
    final ScaleImgActivity activity;

    ScaleImgSocketResponse(ScaleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String message) {
    }

    @Override
    public void onSocketResponse(int what, String message) {
        activity.runOnUiThread(new ScaleImgSocketTask(this, message, what));
    };
}
