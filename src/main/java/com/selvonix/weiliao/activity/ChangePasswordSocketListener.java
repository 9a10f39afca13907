/*
 * Receives socket replies for the change-password screen and posts each coded reply to the UI
 * thread through ChangePasswordSocketRunnable, while the code-less overload ignores its message.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class ChangePasswordSocketListener implements ISocketResponse {
    final ChangePasswordActivity activity;

    ChangePasswordSocketListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public void onSocketResponse(int code, String message) {
        activity.runOnUiThread(new ChangePasswordSocketRunnable(this, message, code));
    }

    public void onSocketResponse(String message) {
    }
}
