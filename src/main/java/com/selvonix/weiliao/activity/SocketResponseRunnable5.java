/*
 * Runnable that passes one socket message and its action code to LoginUtils.dispatchMessage with
 * the listener's activity; NetGameSocketListener posts it to the UI thread.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class SocketResponseRunnable5 implements Runnable {
	final NetGameSocketListener listener;
	final String message;
	final int code;

	SocketResponseRunnable5(NetGameSocketListener listener, String message, int code) {
		this.listener = listener;
		this.message = message;
		this.code = code;
	}

	public void run() {
		LoginUtils.dispatchMessage(listener.activity, message, code);
	}
}
