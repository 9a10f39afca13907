/*
 * Runs on the UI thread. The constructor takes the what code before the message, unlike
 * SearchSocketTask.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class SettingSocketTask implements Runnable {
    final SettingSocketResponse responder;
    final int what;
    final String message;

    SettingSocketTask(SettingSocketResponse responder, int what, String message) {
        this.responder = responder;
        this.what = what;
        this.message = message;
    }

    @Override
    public void run() {
        // Code 20008 goes to handleLogoutResponse, and every other code goes to the shared
        // LoginUtils dispatcher.
        if (what == 20008) {
            responder.activity.handleLogoutResponse(message);
        } else {
            LoginUtils.dispatchMessage(responder.activity, message, what);
        }
    }
}
