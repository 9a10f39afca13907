/*
 * Socket listener for the mission screen. The single-argument callback does nothing, and the coded
 * callback hands the code and text to MissionSocketRunnable, which runs on the UI thread.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class MissionSocketResponse implements ISocketResponse {
    final MissionActivity activity;

    MissionSocketResponse(MissionActivity missionActivity) {
        this.activity = missionActivity;
    }

    @Override
    public void onSocketResponse(String response) {
    }

    @Override
    public void onSocketResponse(int code, String response) {
        this.activity.runOnUiThread(new MissionSocketRunnable(this, response, code));
    }
}
