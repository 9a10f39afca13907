/*
 * Bridges socket callbacks to the activity. Only the code-and-data overload is handled, and it is
 * re-posted to the UI thread through ActivityMessageRunnable; the data-only overload does nothing.
 */
package com.selvonix.weiliao.games.saolei;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SocketResponseListener2 implements ISocketResponse {
    SaoLeiActivity activity;

    SocketResponseListener2(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String data) {

    }

    @Override
    public void onSocketResponse(int code, String data) {
        activity.runOnUiThread(new ActivityMessageRunnable(this, data, code));
    }


}
