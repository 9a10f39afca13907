package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class ChangePasswordSocketListener implements ISocketResponse {
    final ChangePasswordActivity activity;

    ChangePasswordSocketListener(ChangePasswordActivity changepasswordactivity) {
        activity = changepasswordactivity;
    }

    public void onSocketResponse(int code, String s) {
        activity.runOnUiThread(new ChangePasswordSocketRunnable(this, s, code));
    }

    public void onSocketResponse(String s) {
    }
}
