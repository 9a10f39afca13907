/*
 * Handles socket replies. Each typed reply and its message type go to a ReportRunnable on the
 * activity's UI thread, and the untyped callback does nothing.
 */
package com.selvonix.weiliao.games.pintu2;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SocketListener implements ISocketResponse {

    final PuzzleImgActivity activity;

    SocketListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String response) {

    }

    @Override
    public void onSocketResponse(int messageType, String response) {
        activity.runOnUiThread(new ReportRunnable(this, response, messageType));
    }
}
