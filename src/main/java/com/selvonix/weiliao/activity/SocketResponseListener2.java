/*
 * Socket callback for SinpleGameHelpActivity that forwards each coded reply to the UI thread
 * through SocketResponseRunnable4; replies without a code are dropped.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SocketResponseListener2 implements ISocketResponse {
    final SinpleGameHelpActivity activity;

    SocketResponseListener2(SinpleGameHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int code, String response) {
        this.activity.runOnUiThread(new SocketResponseRunnable4(this, response, code));
    }

    @Override
    public void onSocketResponse(String response) {
    }
}
