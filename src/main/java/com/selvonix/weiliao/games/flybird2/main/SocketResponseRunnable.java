/*
 * Runs on the UI thread after GameSocketResponseListener posts it, passing the stored response and
 * flag with the listener's activity to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.games.flybird2.main;

import com.selvonix.weiliao.utils.LoginUtils;

class SocketResponseRunnable implements Runnable {
    final GameSocketResponseListener outer;
    final String response;
    final int flag;

    SocketResponseRunnable(GameSocketResponseListener outer, String response, int flag) {
        this.outer = outer;
        this.response = response;
        this.flag = flag;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.outer.activity, this.response, flag);
    }
}
