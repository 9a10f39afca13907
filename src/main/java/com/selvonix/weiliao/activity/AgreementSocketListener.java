package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class AgreementSocketListener implements ISocketResponse {
    final AgreementActivity activity;

    AgreementSocketListener(AgreementActivity agreementactivity) {
        activity = agreementactivity;
    }

    public void onSocketResponse(int code, String s) {
        activity.runOnUiThread(new AgreementSocketRunnable(this, s, code));
    }

    public void onSocketResponse(String s) {
    }
}
