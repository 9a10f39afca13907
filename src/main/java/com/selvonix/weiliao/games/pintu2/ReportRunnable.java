/*
 * Runnable that, when run, passes its stored message and code to LoginUtils.dispatchMessage along
 * with the listener's activity. The activity is read at run time, not at construction.
 */
package com.selvonix.weiliao.games.pintu2;

import com.selvonix.weiliao.utils.LoginUtils;

class ReportRunnable implements Runnable {
    final SocketListener listener;
    final String        message;
    final int           code;

    ReportRunnable(SocketListener listener, final String message, final int code) {
        super();
        this.listener = listener;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.listener.activity, this.message, this.code);
    }
}
