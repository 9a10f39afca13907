/*
 * Socket callback for the chat screen. Typed messages are handed to runOnUiThread through
 * ChatSocketMessageRunnable, and untyped ones are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class ChatSocketResponder implements ISocketResponse {
    final ChatActivity activity;

    ChatSocketResponder(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String response) {

    }

    @Override
    public void onSocketResponse(int messageType, String message) {
        activity.runOnUiThread(new ChatSocketMessageRunnable(this, message, messageType));
    }
}
