/*
 * Socket listener for the networked game. Responses that carry a code are handed with their text
 * to the UI thread, where NetSocketResponseTask routes them; responses with no code are ignored.
 */
package com.selvonix.weiliao.games.fivechess;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * 五子棋网络版 - Socket 响应监听器
 *
 * 带消息编号的响应交给 UI 线程中的 NetSocketResponseTask 处理
 */
class NetSocketResponseListener implements ISocketResponse {
    final FiveChessNetActivity activity;

    NetSocketResponseListener(FiveChessNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int code, final String socketResult) {
        // Routed through runOnUiThread because the handlers it reaches update views.
        activity.runOnUiThread(new NetSocketResponseTask(this, code, socketResult));
    }

    @Override
    public void onSocketResponse(String socketResult) {
    }
}
