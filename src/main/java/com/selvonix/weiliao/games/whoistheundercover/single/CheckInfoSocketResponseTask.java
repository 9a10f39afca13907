/*
 * Runnable posted to the UI thread that passes one socket result text and its result code to
 * LoginUtils.dispatchMessage, with the check-info activity as context.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.utils.LoginUtils;

class CheckInfoSocketResponseTask implements Runnable {

    final CheckInfoSocketListener listener;
    final String response;
    final int code;

    CheckInfoSocketResponseTask(CheckInfoSocketListener listener, String response, int code) {
        this.listener = listener;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.listener.activity, this.response, this.code);
    }

}
