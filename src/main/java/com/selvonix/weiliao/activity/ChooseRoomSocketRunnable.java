/*
 * Runs on the UI thread and routes one socket message for the room list screen by its code. Codes
 * 20002, 20003 and 20012 go to dedicated handlers on ChooseRoomActivity. Every other code goes to
 * the shared LoginUtils dispatcher.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;

class ChooseRoomSocketRunnable implements Runnable {

    private final ChooseRoomSocketResponder responder;
    private final int messageCode;
    private final String message;

    ChooseRoomSocketRunnable(ChooseRoomSocketResponder responder, int messageCode, String message) {
        this.responder = responder;
        this.messageCode = messageCode;
        this.message = message;
    }

    @Override
    public void run() {
        // Logs every code received, including the ones that fall through to the default branch.
        LogUtils.logInfo("接收到" + messageCode);
        switch (messageCode) {
            case 20002:
                responder.activity.handleRoomListResponse(message);
                break;
            case 20003:
                // Hides the loading dialog, when one exists, before the quick-challenge response
                // is handled.
                if (responder.activity.loadingDialog != null) {
                    responder.activity.loadingDialog.hide();
                }
                responder.activity.handleQuickChallengeResponse(message);
                break;
            case 20012:
                responder.activity.handleJoinResponse(message);
                break;
            // Any unlisted code, for example 20001, is passed to the shared dispatcher with the
            // activity as context.
            default:
                LoginUtils.dispatchMessage(responder.activity, message, messageCode);
                break;
        }
    }
}
