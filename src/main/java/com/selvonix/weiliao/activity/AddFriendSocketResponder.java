/*
 * Carries socket replies for AddFriendActivity onto its UI thread by wrapping each two-argument
 * callback in an AddFriendSocketResponseTask.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class AddFriendSocketResponder implements ISocketResponse {
    final AddFriendActivity activity;

    AddFriendSocketResponder(AddFriendActivity activity) {
        this.activity = activity;
    }

    public void onSocketResponse(int socketType, String msg) {
        // The argument order swaps here: the task takes the message before the type code.
        activity.runOnUiThread(new AddFriendSocketResponseTask(this, msg,
                socketType));
    }

    @Override
    public void onSocketResponse(String msg) {

    }
}
