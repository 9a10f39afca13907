/*
 * Socket callback for the game screen: plain-text responses are ignored, and code-plus-message
 * responses are moved onto the UI thread wrapped in a SocketResponseDispatch.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SocketResponseListener implements ISocketResponse {

    final TetrisActivity activity;

    SocketResponseListener(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    @Override
    public void onSocketResponse(String text) {
    }

    @Override
    public void onSocketResponse(int code, String message) {
        this.activity.runOnUiThread(new SocketResponseDispatch(this, message, code));
    }

}
