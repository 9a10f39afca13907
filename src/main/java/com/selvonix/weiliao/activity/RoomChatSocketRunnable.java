package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class RoomChatSocketRunnable implements Runnable {
	final RoomChatSocketResponder outer;
	final String response;
	final int result;
	
	RoomChatSocketRunnable(final RoomChatSocketResponder outer, final String response, final int result) {
		this.outer = outer;
		this.response = response;
		this.result = result;
	}
	
	@Override
	public void run() {
		// No codes are handled locally; every response goes to LoginUtils.dispatchMessage.
		LoginUtils.dispatchMessage(outer.activity, response, result);
	}
}
