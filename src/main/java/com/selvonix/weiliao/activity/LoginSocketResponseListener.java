/*
 * Socket callback for LoginActivity that moves each coded reply onto the UI thread as a
 * LoginResponseRunnable; replies without a code are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class LoginSocketResponseListener implements ISocketResponse {
    final LoginActivity activity;

    LoginSocketResponseListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSocketResponse(int method, String res) {
        this.activity.runOnUiThread(new LoginResponseRunnable(this, res, method));
    }

    @Override
    public void onSocketResponse(String res) {
    }
}
