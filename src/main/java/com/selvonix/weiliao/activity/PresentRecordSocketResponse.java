/*
 * Socket callback for PresentRecordActivity that posts each typed message to the UI thread as a
 * PresentRecordSocketRunnable, which calls LoginUtils.dispatchMessage; the untyped overload does
 * nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class PresentRecordSocketResponse implements ISocketResponse {
    final PresentRecordActivity activity;

    PresentRecordSocketResponse(PresentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int type, final String content) {
        activity.runOnUiThread(new PresentRecordSocketRunnable(this, content, type));
    }

    @Override
    public void onSocketResponse(String content) {

    }
}
