/*
 * Posted to the UI thread by GameOverSocketResponse. It passes the packet and its message id to
 * LoginUtils.dispatchMessage, using GameOverActivity as context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class GameOverResponseRunnable implements Runnable {
    final GameOverSocketResponse owner;
    final String message;
    final int code;

    GameOverResponseRunnable(GameOverSocketResponse gameOverSocketResponse, String message, int code) {
        this.owner = gameOverSocketResponse;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(this.owner.activity, this.message, this.code);
    }
}
