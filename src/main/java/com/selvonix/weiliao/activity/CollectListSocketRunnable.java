/*
 * On the UI thread, code 20012 goes to the collection screen's handlePkResponse and every other
 * code goes to LoginUtils.dispatchMessage. The room list screen treats the same 20012 code as a
 * join response.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class CollectListSocketRunnable implements Runnable {

    private final CollectListSocketResponder responder;
    private final int messageType;
    private final String message;

    CollectListSocketRunnable(CollectListSocketResponder responder, int messageType, String message) {
        this.responder = responder;
        this.messageType = messageType;
        this.message = message;
    }

    @Override
    public void run() {
        if (messageType == 20012) {
            responder.activity.handlePkResponse(message);
        } else {
            LoginUtils.dispatchMessage(responder.activity, message, messageType);
        }
    }
}
