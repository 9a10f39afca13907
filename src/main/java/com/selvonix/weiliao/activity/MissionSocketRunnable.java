/*
 * Runnable posted by MissionSocketResponse that passes a socket message and its code, together
 * with the mission activity, to LoginUtils.dispatchMessage on the UI thread.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class MissionSocketRunnable implements Runnable {
    final int code;
    final MissionSocketResponse socketResponse;
    final String response;

    MissionSocketRunnable(MissionSocketResponse missionSocketResponse, String response, int code) {
        this.socketResponse = missionSocketResponse;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.socketResponse.activity, this.response, this.code);
    }
}
