/*
 * Socket callback for the community detail screen. Typed messages are moved to the UI thread
 * through CommunityDetailSocketRunnable, and untyped ones are dropped.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class CommunityDetailSocketResponder implements ISocketResponse {

    final CommunityDetailActivity activity;

    CommunityDetailSocketResponder(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String message) {

    }

    @Override
    public void onSocketResponse(int messageType, String message) {
        activity.runOnUiThread(new CommunityDetailSocketRunnable(this, message, messageType));
    }
}
