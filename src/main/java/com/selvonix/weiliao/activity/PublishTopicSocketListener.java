/*
 * Forwards two-argument socket events to the publish screen's UI thread, where a runnable hands
 * them to the login dispatcher; one-argument events are dropped.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class PublishTopicSocketListener implements ISocketResponse {
    final PublishTopicActivity activity;

    PublishTopicSocketListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String message) {

    }

    @Override
    public void onSocketResponse(final int type, final String message) {
        activity.runOnUiThread(new PublishTopicSocketRunnable(this, message, type));
    }
}
