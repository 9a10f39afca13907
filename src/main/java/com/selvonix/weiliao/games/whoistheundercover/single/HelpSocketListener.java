/*
 * Receives socket messages for the help screen and moves each typed message onto the UI thread,
 * where HelpSocketMessageTask hands it to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class HelpSocketListener implements ISocketResponse {
	public HelpSocketListener(CoverSinpleHelpActivity coverSinpleHelpActivity) {
		this.helpActivity = coverSinpleHelpActivity;
	}

	final CoverSinpleHelpActivity helpActivity;

	@Override
	public void onSocketResponse(String msg) {
	}

	@Override
	public void onSocketResponse(int msgType, String msg) {
		this.helpActivity
				.runOnUiThread(new HelpSocketMessageTask(this, msg, msgType));
	}
}
