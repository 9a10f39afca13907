package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class AgreementSocketListener implements ISocketResponse {
    final AgreementActivity activity;

    AgreementSocketListener(AgreementActivity agreementactivity) {
        activity = agreementactivity;
    }

    public void onSocketResponse(int code, String message) {
        activity.runOnUiThread(new AgreementSocketRunnable(this, message, code));
    }

    public void onSocketResponse(String message) {
    }
}
