/*
 * Socket listener for the win screen that posts each coded result to the UI thread. The
 * plain-string callback does nothing.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class WinSocketListener implements ISocketResponse {

    final CoverWinActivity activity;

    WinSocketListener(CoverWinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int resultId, String info) {
        activity.runOnUiThread(new WinSocketResponseTask(this, info, resultId));
    }

    @Override
    public void onSocketResponse(String response) {
    }

}
