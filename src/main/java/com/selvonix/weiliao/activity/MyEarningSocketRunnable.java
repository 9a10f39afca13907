/*
 * Runnable posted by MyEarningSocketResponse that passes a socket message and its code, together
 * with the earnings activity, to LoginUtils.dispatchMessage on the UI thread.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class MyEarningSocketRunnable implements Runnable {
    final int code;
    final MyEarningSocketResponse socketResponse;
    final String response;

    MyEarningSocketRunnable(MyEarningSocketResponse myEarningSocketResponse, String response, int code) {
        this.socketResponse = myEarningSocketResponse;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.socketResponse.activity, this.response, this.code);
    }
}
