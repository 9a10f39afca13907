/*
 * Runs on the UI thread and hands a socket reply and its type code to LoginUtils.dispatchMessage,
 * together with the responder's AddFriendActivity.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class AddFriendSocketResponseTask implements Runnable {
    final AddFriendSocketResponder responder;
    final String response;
    final int code;

    AddFriendSocketResponseTask(AddFriendSocketResponder responder, String response, int code) {
        this.responder = responder;
        this.response = response;
        this.code = code;
    }

    public void run() {
        LoginUtils.dispatchMessage(responder.activity, response, code);
    }
}
