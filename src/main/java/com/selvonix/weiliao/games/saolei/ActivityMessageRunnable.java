/*
 * Carries one socket message, its code and data, from SocketResponseListener2 onto the UI thread.
 * It then hands the message, together with the activity, to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.games.saolei;

import com.selvonix.weiliao.utils.LoginUtils;

class ActivityMessageRunnable implements Runnable {
    SocketResponseListener2 outer;
    String data;
    int code;

    ActivityMessageRunnable(SocketResponseListener2 outer, String data, int code) {
        this.outer = outer;
        this.data = data;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(outer.activity, data, code);
    }
}
