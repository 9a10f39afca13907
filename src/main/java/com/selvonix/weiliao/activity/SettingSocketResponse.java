/*
 * Socket callback for SettingActivity. Messages with a what code are posted to the UI thread as a
 * SettingSocketTask, and the message-only callback does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SettingSocketResponse implements ISocketResponse {
    final SettingActivity activity;

    SettingSocketResponse(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int what, String message) {
        activity.runOnUiThread(new SettingSocketTask(this, what, message));
    };

    @Override
    public void onSocketResponse(String message) {
    };
}
