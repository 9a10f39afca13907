/*
 * Socket listener for FeedBackActivity. The single-argument callback is ignored. The
 * state-plus-message callback is moved to the UI thread and handed to LoginUtils.dispatchMessage
 * through FeedbackSocketResponseRunnable.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class FeedbackSocketResponseListener implements ISocketResponse {

    final FeedBackActivity activity;

    FeedbackSocketResponseListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String jsonMsgContent) {

    }

    @Override
    public void onSocketResponse(final int        socketState,final String jsonMsgContent) {
        activity.runOnUiThread(new FeedbackSocketResponseRunnable(this, jsonMsgContent, socketState));
    }
}
