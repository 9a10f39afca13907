/*
 * Forwards typed socket messages for ActiveActivity onto its UI thread by wrapping each in a
 * SocketMessageRunnable; the one-argument callback ignores its message.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class ActiveSocketResponse implements ISocketResponse {
    final ActiveActivity activity;

    ActiveSocketResponse(ActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String msg) {

    }

    @Override
    public void onSocketResponse(int type, String msg) {
        activity.runOnUiThread(new SocketMessageRunnable(this, msg, type));

    }
}
