package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * Carries one socket message to the UI thread and hands it unchanged to the shared login dispatch.
 */
class MissionSocketRunnable implements Runnable {
    final int msg;
    final MissionSocketResponse socketResponse;
    final String response;

    MissionSocketRunnable(MissionSocketResponse missionSocketResponse, String response, int msg) {
        this.socketResponse = missionSocketResponse;
        this.response = response;
        this.msg = msg;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.socketResponse.activity, this.response, this.msg);
    }
}
