/*
 * Runnable posted to the UI thread that passes one socket message and its type to
 * LoginUtils.dispatchMessage, with the game activity as context.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.utils.LoginUtils;

class GameSocketMessageTask implements Runnable {
	public GameSocketMessageTask(GameSocketListener gameSocketListener, String msg, int msgType) {
		this.listener = gameSocketListener;
		this.message = msg;
		this.msgType = msgType;
	}

	final GameSocketListener listener;
	final String message;
	final int msgType;

	@Override
	public void run() {
		LoginUtils.dispatchMessage(listener.gameActivity, message, msgType);
	}
}
