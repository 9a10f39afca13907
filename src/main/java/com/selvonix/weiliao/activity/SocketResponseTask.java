/*
 * Runs on the UI thread and passes a socket reply and its type code to LoginUtils.dispatchMessage,
 * along with the responder's WorldMsgActivity.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class SocketResponseTask implements Runnable {
    final WorldMsgSocketResponder responder;
    final String response;
    final int code;

    SocketResponseTask(WorldMsgSocketResponder responder, String response, int code) {
        this.responder = responder;
        this.response = response;
        this.code = code;
    }

    public void run() {
        LoginUtils.dispatchMessage(responder.activity, response, code);
    }
}
