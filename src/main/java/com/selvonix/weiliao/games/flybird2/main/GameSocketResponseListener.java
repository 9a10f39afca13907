/*
 * Moves each flagged socket response onto the activity's UI thread by wrapping it in a
 * SocketResponseRunnable; the single-argument callback does nothing.
 */
package com.selvonix.weiliao.games.flybird2.main;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class GameSocketResponseListener implements ISocketResponse {
    final FlyBirdActivity activity;

    GameSocketResponseListener(FlyBirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String response) {
    }

    @Override
    public void onSocketResponse(int flag, String response) {
        this.activity.runOnUiThread(new SocketResponseRunnable(this, response, flag));
    }
}
