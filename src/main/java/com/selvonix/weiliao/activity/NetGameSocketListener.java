/*
 * Socket listener that ignores plain messages. For a message with an action code, it posts a
 * runnable to the UI thread that passes the message to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class NetGameSocketListener implements ISocketResponse {
	final NetGameActivity activity;

	NetGameSocketListener(NetGameActivity activity) {
		this.activity = activity;
	}

	public void onSocketResponse(String msg) {
	}

	public void onSocketResponse(int action, String msg) {
		activity.runOnUiThread(new SocketResponseRunnable5(this, msg, action));
	}
}
