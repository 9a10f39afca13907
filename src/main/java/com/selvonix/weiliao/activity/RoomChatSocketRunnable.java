/*
 * Carries one socket response and its code onto the UI thread, then passes both, with the chat
 * activity, to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class RoomChatSocketRunnable implements Runnable {
	final RoomChatSocketResponder outer;
	final String response;
	final int code;
	
	RoomChatSocketRunnable(final RoomChatSocketResponder outer, final String response, final int code) {
		this.outer = outer;
		this.response = response;
		this.code = code;
	}
	
	@Override
	public void run() {
		LoginUtils.dispatchMessage(outer.activity, response, code);
	}
}
