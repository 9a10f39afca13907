/*
 * Carries one socket message and its type onto the UI thread, where run hands them, with the
 * activity, to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.games.game2048;

import com.selvonix.weiliao.utils.LoginUtils;

class SocketMessageRunnable implements Runnable {

	private String message;

	private int what;

	SocketMessageRunnable(ActivitySocketListener outer, String message,
			int what) {
		this.outer = outer;
		this.message = message;
		this.what = what;
	}

	final ActivitySocketListener outer;

	@Override
	public void run() {
		LoginUtils.dispatchMessage(outer.activity, message, what);
	}

}
