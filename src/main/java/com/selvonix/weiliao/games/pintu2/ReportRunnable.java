package com.selvonix.weiliao.games.pintu2;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * Holds a message and code from a SocketListener. The listener's activity is read when run()
 * executes, not when this object is constructed.
 */
class ReportRunnable implements Runnable {
    final SocketListener listener;
    final String        message;
    final int           code;

    ReportRunnable(SocketListener socketlistener, final String s, final int c) {
        super();
        this.listener = socketlistener;
        this.message = s;
        this.code = c;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.listener.activity, this.message, this.code);
    }
}
