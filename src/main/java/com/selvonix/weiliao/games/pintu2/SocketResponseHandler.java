/*
 * Receives socket callbacks for the net activity. Each typed message is wrapped in a
 * SocketMessageRunnable and posted to the UI thread, while untyped messages are ignored.
 */
package com.selvonix.weiliao.games.pintu2;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SocketResponseHandler implements ISocketResponse {

    final PuzzleImgNetActivity activity;
    
    SocketResponseHandler(PuzzleImgNetActivity activity) {
        this.activity = activity;
    }
    

    @Override
    public void onSocketResponse(String data) {

    }

    @Override
    public void onSocketResponse(int type, String data) {
        activity.runOnUiThread(new SocketMessageRunnable(this, type, data));
    }

}
