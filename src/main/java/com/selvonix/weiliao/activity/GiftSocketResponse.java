/*
 * Forwards typed socket messages for GiftActivity to its UI thread, where SocketResponseRunnable3
 * passes them to LoginUtils.dispatchMessage; untyped messages are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class GiftSocketResponse implements ISocketResponse {
    final GiftActivity activity;

    GiftSocketResponse(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String msg) {
    }

    @Override
    public void onSocketResponse(int type, String msg) {
        activity.runOnUiThread(new SocketResponseRunnable3(this, msg, type));

    }
}
