/*
 * UI-thread task that forwards one socket message and its code, received by
 * NetGameMoreSortSocketResponse, to LoginUtils.dispatchMessage with the sort activity as context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class NetGameMoreSortResponseRunnable implements Runnable {

	final NetGameMoreSortSocketResponse owner;
	final String message;
	final int code;

	NetGameMoreSortResponseRunnable(NetGameMoreSortSocketResponse owner, String message, int code){
		this.owner = owner;
		this.message = message;
		this.code = code;
	}

	@Override
	public void run() {

		LoginUtils.dispatchMessage(owner.activity, this.message, this.code);
	}

}
