/*
 * Socket callback for SearchActivity. Messages with a what code are posted to the UI thread as a
 * SearchSocketTask, and the message-only callback is ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SearchSocketResponse implements ISocketResponse {
    final SearchActivity activity;

    SearchSocketResponse(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int what, String message) {
        activity.runOnUiThread(new SearchSocketTask(this, message, what));
    }

    @Override
    public void onSocketResponse(String message) {
    }
}
