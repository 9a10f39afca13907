/*
 * Passes each coded socket reply to a SocketResponseRunnable run on the activity's UI thread; the
 * callback without a code does nothing.
 */
package com.selvonix.weiliao.games.saolei;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class SocketResponseListener implements ISocketResponse {
	final SaoLeiNetActivity activity;

	SocketResponseListener(SaoLeiNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(String response) {

	}

	@Override
	public void onSocketResponse(int responseCode, String response) {
		activity.runOnUiThread(new SocketResponseRunnable(this, responseCode,
				response));
	}
}
