package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class ActiveInfoResponseRunnable implements Runnable {

	final ActiveInfoSocketResponse owner;
	final String message;
	final int code;


	ActiveInfoResponseRunnable(ActiveInfoSocketResponse owner, String message, int code) {
		this.owner = owner;
		this.message = message;
		this.code = code;
	}

	@Override
	public void run() {
		// Runs on the UI thread and hands the socket message and code to LoginUtils.
		LoginUtils.dispatchMessage(owner.activity, message,code);
	}

}
