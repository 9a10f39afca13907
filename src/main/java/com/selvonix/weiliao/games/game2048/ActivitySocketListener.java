/*
 * Receives socket callbacks for TwozerofoureightActivity and passes each typed message, with its
 * type, to the UI thread through SocketMessageRunnable. The untyped single-argument callback does
 * nothing.
 */
package com.selvonix.weiliao.games.game2048;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class ActivitySocketListener implements ISocketResponse {

	final TwozerofoureightActivity activity;

	ActivitySocketListener(TwozerofoureightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(String response) {

	}

	@Override
	public void onSocketResponse(int messageType, String response) {

		activity.runOnUiThread(new SocketMessageRunnable(this, response,
				messageType));
	}
}
