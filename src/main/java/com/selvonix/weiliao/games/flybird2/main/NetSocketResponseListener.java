/*
 * Hands each flagged socket response to the UI thread as a ScoreRunnable built from this listener,
 * the response and its flag; the single-argument callback is empty.
 */
package com.selvonix.weiliao.games.flybird2.main;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class NetSocketResponseListener implements ISocketResponse {
    final FlyBirdNetActivity activity;

    NetSocketResponseListener(FlyBirdNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String response) {
    }

    @Override
    public void onSocketResponse(int flag, String response) {
        this.activity.runOnUiThread(new ScoreRunnable(this, response, flag));
    }
}
