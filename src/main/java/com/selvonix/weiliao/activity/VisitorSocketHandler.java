/*
 * Receives socket responses for the visitor screen. The one-argument callback is ignored. The
 * code-and-line callback posts VisitorSocketRunnable to the activity's UI thread, so dispatch runs
 * there.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class VisitorSocketHandler implements ISocketResponse {
    final VisitorNewActivity activity;

    VisitorSocketHandler(VisitorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String line) {
    }

    @Override
    public void onSocketResponse(final int code, final String line) {
        activity.runOnUiThread(new VisitorSocketRunnable(this, line, code));
    }
}
