/*
 * Runnable that routes a socket message for the ranking screen on the UI thread. Code 20012 goes
 * to the activity's handleRoomResponse, and any other code goes to LoginUtils.dispatchMessage
 * together with the activity.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class MoodsRankSocketRunnable implements Runnable {
    final int code;
    final MoodsRankSocketResponse socketResponse;
    final String response;

    MoodsRankSocketRunnable(MoodsRankSocketResponse moodsRankSocketResponse, int code, String response) {
        this.socketResponse = moodsRankSocketResponse;
        this.code = code;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.code == 20012) {
            this.socketResponse.activity.handleRoomResponse(this.response);
        } else {
            LoginUtils.dispatchMessage(this.socketResponse.activity, this.response, this.code);
        }
    }
}
