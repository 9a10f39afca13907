/*
 * Socket listener for the network game that moves every typed response onto the UI thread by
 * wrapping it in a SocketResponseRunnable; the untyped callback does nothing.
 */
package com.selvonix.weiliao.games.game2048;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SocketResponseListener implements ISocketResponse {
    final TwozerofoureightNetActivity activity;

    SocketResponseListener(final TwozerofoureightNetActivity context) {
        this.activity = context;
    }

    @Override
    public void onSocketResponse(String msg) {
    }

    @Override
    public void onSocketResponse(final int type, final String msg) {

        activity.runOnUiThread(new SocketResponseRunnable(this, type, msg));
    }

}
