/*
 * Socket listener for the ranking screen. The single-argument callback is ignored, and the coded
 * callback hands the code and text to MoodsRankSocketRunnable, which runs on the UI thread.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class MoodsRankSocketResponse implements ISocketResponse {
    final MoodsRankActivity activity;

    MoodsRankSocketResponse(MoodsRankActivity moodsRankActivity) {
        this.activity = moodsRankActivity;
    }

    @Override
    public void onSocketResponse(String response) {
    }

    @Override
    public void onSocketResponse(int code, String response) {
        this.activity.runOnUiThread(new MoodsRankSocketRunnable(this, code, response));
    }
}
