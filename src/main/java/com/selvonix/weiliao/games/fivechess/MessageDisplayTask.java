/*
 * Runnable that carries one socket message and its code from a SocketResponseListener and, when
 * run, passes them with the listener's activity to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.games.fivechess;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * 五子棋游戏聊天 - Socket 消息处理任务
 *
 * 通过 LoginUtils.dispatchMessage 处理消息
 */
class MessageDisplayTask implements Runnable {
    final SocketResponseListener owner;
    final String message;
    final int code;

    MessageDisplayTask(final SocketResponseListener outer, String msg, int msgCode) {
        this.owner = outer;
        this.message = msg;
        this.code = msgCode;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(owner.activity, message, code);
    }
}
