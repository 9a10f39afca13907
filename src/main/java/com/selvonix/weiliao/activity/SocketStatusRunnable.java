/*
 * Carries a socket status string to the UI thread, where run tests it against "1" while
 * MainActivity is not finishing.
 */
package com.selvonix.weiliao.activity;

class SocketStatusRunnable implements Runnable {
	final MainSocketListener parent;
	final String status;

	SocketStatusRunnable(final MainSocketListener parent, final String status) {
		this.parent = parent;
		this.status = status;
	}

	@Override
	public void run() {
		if (!this.parent.activity.isFinishing() && "1".equals(this.status)) {}
	}
}
