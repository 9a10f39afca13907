/*
 * Runs on the UI thread and passes one socket result text and code to LoginUtils.dispatchMessage,
 * with the win activity as context.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.utils.LoginUtils;

class WinSocketResponseTask implements Runnable {

    final WinSocketListener listener;
    final String response;
    final int code;

    WinSocketResponseTask(WinSocketListener listener, String response, int code) {
        this.listener = listener;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.listener.activity, this.response, this.code);
    }

}
