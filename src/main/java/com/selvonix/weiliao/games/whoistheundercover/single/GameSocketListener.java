/*
 * Receives socket messages for the game screen and moves each typed message onto the UI thread,
 * where GameSocketMessageTask hands it to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class GameSocketListener implements ISocketResponse {
	public GameSocketListener(CoverGameActivity coverGameActivity) {
		this.gameActivity = coverGameActivity;
	}

	final CoverGameActivity gameActivity;

	@Override
	public void onSocketResponse(String msg) {
	}

	@Override
	public void onSocketResponse(int msgType, String msg) {
		this.gameActivity
				.runOnUiThread(new GameSocketMessageTask(this, msg, msgType));
	}

}
