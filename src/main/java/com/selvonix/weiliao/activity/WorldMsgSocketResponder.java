/*
 * Carries socket replies for WorldMsgActivity onto its UI thread by wrapping each two-argument
 * callback in a SocketResponseTask; the single-argument callback has no effect.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class WorldMsgSocketResponder implements ISocketResponse {
    final WorldMsgActivity activity;

    WorldMsgSocketResponder(WorldMsgActivity activity) {
        this.activity = activity;
    }

    public void onSocketResponse(int socketType, String msg) {
        activity.runOnUiThread(new SocketResponseTask(this, msg, socketType));
    }

    @Override
    public void onSocketResponse(String msg) {

    }
}
