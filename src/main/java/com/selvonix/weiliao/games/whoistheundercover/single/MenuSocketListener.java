/*
 * Receives socket messages for the menu screen and moves each typed message onto the UI thread
 * through MenuSocketMessageTask.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class MenuSocketListener implements ISocketResponse {
	MenuSocketListener(CoverMenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}

	final CoverMenuActivity menuActivity;

	@Override
	public void onSocketResponse(String msg) {
	}

	@Override
	public void onSocketResponse(int msgType, String msg) {
		this.menuActivity
				.runOnUiThread(new MenuSocketMessageTask(this, msg, msgType));
	}
}
