/*
 * Carries one socket response onto the UI thread and hands it, with its type, to
 * LoginUtils.dispatchMessage using the notification activity as context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

final class SocketResponseRunnable implements Runnable {

    final SocketResponseListener socketListener;
    final String content;
    final int responseType;

    SocketResponseRunnable(SocketResponseListener socketResponseListener, String content, int responseType) {
        this.socketListener = socketResponseListener;
        this.content = content;
        this.responseType = responseType;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(socketListener.notReadActivity, content, responseType);
    }
}
