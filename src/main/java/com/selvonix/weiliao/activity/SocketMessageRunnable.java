/*
 * UI task that holds one socket message and its code from an ActiveSocketResponse listener. It
 * dispatches both through LoginUtils with that listener's activity.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class SocketMessageRunnable implements Runnable {
	final ActiveSocketResponse listener;
	final String message;
	final int type;

	SocketMessageRunnable(ActiveSocketResponse listener, String message, int type) {
		this.listener = listener;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		LoginUtils.dispatchMessage(listener.activity, message, type);
	}
}
