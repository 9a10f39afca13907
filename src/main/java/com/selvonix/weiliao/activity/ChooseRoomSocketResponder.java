/*
 * Socket callback for the room list screen. Each typed message and its code goes to the UI thread
 * inside a ChooseRoomSocketRunnable; untyped messages are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class ChooseRoomSocketResponder implements ISocketResponse {

    final ChooseRoomActivity activity;

    ChooseRoomSocketResponder(ChooseRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String message) {

    }

    @Override
    public void onSocketResponse(int messageCode, String message) {
        activity.runOnUiThread(new ChooseRoomSocketRunnable(this, messageCode, message));
    }
}
