/*
 * Runnable that SocketResponseListener posts to the UI thread; it passes the listener's activity,
 * the message and the code to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import com.selvonix.weiliao.utils.LoginUtils;

class SocketResponseDispatch implements Runnable {

    final SocketResponseListener listener;
    final String message;
    final int code;

    SocketResponseDispatch(SocketResponseListener socketResponseListener, String message, int code) {
        this.listener = socketResponseListener;
        this.message = message;
        this.code = code;
    }


    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.listener.activity, this.message, this.code);
    }

}
