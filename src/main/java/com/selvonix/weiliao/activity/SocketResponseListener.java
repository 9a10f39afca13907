/*
 * Receives socket responses for the notification screen and moves each typed one onto that
 * activity's UI thread. There it is passed on through SocketResponseRunnable; untyped responses
 * are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

final class SocketResponseListener implements ISocketResponse {
    final CommunityNotReadActivity notReadActivity;

    SocketResponseListener(CommunityNotReadActivity communityNotReadActivity) {
        this.notReadActivity = communityNotReadActivity;
    }

    @Override
    public void onSocketResponse(int responseType, String content) {
        notReadActivity.runOnUiThread(new SocketResponseRunnable(this, content, responseType));
    }

    @Override
    public void onSocketResponse(String content) {

    }
}
