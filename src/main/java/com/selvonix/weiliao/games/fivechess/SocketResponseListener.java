/*
 * Forwards each command response to the UI thread as a MessageDisplayTask for the single-player
 * activity; plain-text responses are ignored.
 */
package com.selvonix.weiliao.games.fivechess;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SocketResponseListener implements ISocketResponse {
	final FiveChessActivity activity;

	SocketResponseListener(FiveChessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int cmd, String res) {
		activity.runOnUiThread(new MessageDisplayTask(this, res, cmd));
	}

	@Override
	public void onSocketResponse(String text) {
	}
}
