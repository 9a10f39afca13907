package com.selvonix.weiliao.games.flybird2.main;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * Runs on the UI thread and passes the raw response and flag to LoginUtils.
 */
class SocketResponseRunnable implements Runnable {
    final GameSocketResponseListener outer;
    final String str;
    final int flag;

    SocketResponseRunnable(GameSocketResponseListener outer, String str, int flag) {
        this.outer = outer;
        this.str = str;
        this.flag = flag;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.outer.activity, this.str, flag);
    }
}
