/*
 * Runnable posted to the UI thread that passes one socket message and its type to
 * LoginUtils.dispatchMessage, with the menu activity as context.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.utils.LoginUtils;

class MenuSocketMessageTask implements Runnable {
	public MenuSocketMessageTask(MenuSocketListener menuSocketListener, String msg, int msgType) {
		this.listener = menuSocketListener;
		this.message = msg;
		this.msgType = msgType;
	}

	final MenuSocketListener listener;
	final String message;
	final int msgType;

	@Override
	public void run() {
		LoginUtils.dispatchMessage(listener.menuActivity, message, msgType);
	}
}
