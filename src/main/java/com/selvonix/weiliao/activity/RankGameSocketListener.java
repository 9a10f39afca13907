/*
 * Moves two-argument socket events for the ranking game screen onto its UI thread through a
 * runnable; the one-argument form does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class RankGameSocketListener implements ISocketResponse {
    final RankGameActivity activity;

    RankGameSocketListener(RankGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String message) {
    }

    @Override
    public void onSocketResponse(final int code, final String message) {
        activity.runOnUiThread(new RankGameSocketRunnable(this, message, code));
    }
}
