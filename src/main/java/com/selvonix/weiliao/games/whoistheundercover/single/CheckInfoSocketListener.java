/*
 * Receives socket results for the check-info screen and posts each coded result to the UI thread
 * as a task. The plain-string callback does nothing.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class CheckInfoSocketListener implements ISocketResponse {

    final CoverCheckInfoActivity activity;

    CheckInfoSocketListener(CoverCheckInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int resultId, String info) {
        activity.runOnUiThread(new CheckInfoSocketResponseTask(this, info, resultId));
    }

    @Override
    public void onSocketResponse(String response) {
    }

}
