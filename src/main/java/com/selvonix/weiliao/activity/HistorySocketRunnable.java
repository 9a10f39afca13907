/*
 * UI-thread task that holds one socket message and its code from HistorySocketListener. It passes
 * both, with the history activity as context, to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * 历史消息Socket
 */
class HistorySocketRunnable implements Runnable {
	final HistorySocketListener listener;
	final String message;
	final int type;

	HistorySocketRunnable(HistorySocketListener listener, String message, int type) {
		this.listener = listener;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		LoginUtils.dispatchMessage(listener.activity, message, type);
	}
}
