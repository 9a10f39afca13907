/*
 * Runnable that passes a socket reply and its status to LoginUtils.dispatchMessage, using the
 * report activity as the context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class ReportResponseTask implements Runnable {
	final ReportSocketResponse listener;

	final String message;

	final int status;

	ReportResponseTask(ReportSocketResponse listener, String message, int status) {
		this.listener = listener;
		this.message = message;
		this.status = status;
	}

	@Override
	public void run() {
		LoginUtils.dispatchMessage(listener.activity, message, status);
	}
}
