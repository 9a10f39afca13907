/*
 * Runnable posted to the UI thread that passes one socket message and its type to
 * LoginUtils.dispatchMessage, with the help activity as context.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.selvonix.weiliao.utils.LoginUtils;

class HelpSocketMessageTask implements Runnable {
	public HelpSocketMessageTask(HelpSocketListener helpSocketListener, String msg, int msgType) {
		this.listener = helpSocketListener;
		this.message = msg;
		this.msgType = msgType;
	}

	final HelpSocketListener listener;
	final String message;
	final int msgType;

	@Override
	public void run() {
		LoginUtils.dispatchMessage(listener.helpActivity, message, msgType);
	}
}
