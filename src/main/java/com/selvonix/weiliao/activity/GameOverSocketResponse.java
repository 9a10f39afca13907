/*
 * Socket callback for GameOverActivity that ignores the plain string variant and moves each
 * id-and-packet response onto the UI thread inside a GameOverResponseRunnable.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class GameOverSocketResponse implements ISocketResponse {
    final GameOverActivity activity;

    GameOverSocketResponse(GameOverActivity gameOverActivity) {
        this.activity = gameOverActivity;
    }

    @Override
    public void onSocketResponse(String msg) {
    }

    @Override
    public void onSocketResponse(int msgId, String packet) {
        this.activity.runOnUiThread(new GameOverResponseRunnable(this, packet, msgId));
    }
}
