/*
 * UI-thread task that holds one socket message and its code from InfoSetSocketListener. It passes
 * both, with the info activity, to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * 个人信息设置
 */
class InfoSetSocketRunnable implements Runnable {
	final InfoSetSocketListener listener;
	final String message;
	final int type;

	InfoSetSocketRunnable(InfoSetSocketListener listener, String message, int type) {
		this.listener = listener;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		LoginUtils.dispatchMessage(listener.activity, message, type);
	}
}
