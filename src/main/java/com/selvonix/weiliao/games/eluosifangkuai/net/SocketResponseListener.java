/*
 * Receives room messages from the socket service and hands each code and body pair to a
 * SocketResponseTask. The text-only callback does nothing.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * 分发游戏房间消息
 *
 */
class SocketResponseListener implements ISocketResponse {
    final TetrisNetActivity activity;

    SocketResponseListener(TetrisNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String text) {
    }

    @Override
    public void onSocketResponse(final int requestCode, final String content) {
        // runOnUiThread runs the task at once if already on the UI thread, and otherwise posts it
        // there.
        activity.runOnUiThread(new SocketResponseTask(this, requestCode, content));
    }
}
