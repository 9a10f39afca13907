/*
 * Carries one socket message and its code from NetGameMoreSocketResponse to
 * LoginUtils.dispatchMessage. It runs on the UI thread with the owner's activity as context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class NetGameMoreResponseRunnable implements Runnable {

	final NetGameMoreSocketResponse owner;
	final String message;
	final int code;


	NetGameMoreResponseRunnable(NetGameMoreSocketResponse owner, String message, int code) {
		this.owner = owner;
		this.message = message;
		this.code = code;
	}

	@Override
	public void run() {
		LoginUtils.dispatchMessage(owner.activity, message,code);
	}

}
