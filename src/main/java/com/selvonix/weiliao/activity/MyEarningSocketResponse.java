/*
 * Socket listener for the earnings screen. The single-argument callback is ignored, and the coded
 * callback hands the code and text to MyEarningSocketRunnable, which runs on the UI thread.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class MyEarningSocketResponse implements ISocketResponse {
    final MyEarningActivity activity;

    MyEarningSocketResponse(MyEarningActivity myEarningActivity) {
        this.activity = myEarningActivity;
    }

    @Override
    public void onSocketResponse(String response) {
    }

    @Override
    public void onSocketResponse(int code, String response) {
        this.activity.runOnUiThread(new MyEarningSocketRunnable(this, response, code));
    }
}
