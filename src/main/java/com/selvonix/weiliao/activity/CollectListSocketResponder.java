/*
 * Socket callback for the collection screen. Typed messages go onto the UI thread via
 * CollectListSocketRunnable, and untyped ones are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class CollectListSocketResponder implements ISocketResponse {

    final CollectListActivity activity;

    CollectListSocketResponder(CollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String message) {

    }

    @Override
    public void onSocketResponse(int messageType, String message) {
        activity.runOnUiThread(new CollectListSocketRunnable(this, messageType, message));
    }
}
