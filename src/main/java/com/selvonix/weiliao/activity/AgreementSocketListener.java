package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * Receives socket replies for the agreement screen and posts each coded reply to the UI thread
 * through AgreementSocketRunnable, while the code-less overload ignores its message.
 */
class AgreementSocketListener implements ISocketResponse {
    final AgreementActivity activity;

    AgreementSocketListener(AgreementActivity activity) {
        this.activity = activity;
    }

    public void onSocketResponse(int code, String message) {
        activity.runOnUiThread(new AgreementSocketRunnable(this, message, code));
    }

    public void onSocketResponse(String message) {
    }
}
