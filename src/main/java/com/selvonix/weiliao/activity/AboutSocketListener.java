/*
 * Passes each two-argument socket response, with its type and payload, to the about screen's UI
 * thread inside a SocketDispatchRunnable; the one-argument callback does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class  AboutSocketListener implements ISocketResponse {
    final AboutHubaActivity activity;

    AboutSocketListener(AboutHubaActivity aboutHubaActivity) {
        this.activity = aboutHubaActivity;
    }

    @Override
    public void onSocketResponse(String response) {

    }

    @Override
    public void onSocketResponse(final int type, final String response) {
        activity.runOnUiThread(new SocketDispatchRunnable(this, response, type));
    }
}
