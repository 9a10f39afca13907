/*
 * Runs on the UI thread and hands the captured data and code to LoginUtils.dispatchMessage, with
 * the MentionActivity reached through the listener.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class MentionSocketRunnable implements Runnable {
	final MentionSocketListener parent;
	final String data;
	final int code;
	MentionSocketRunnable(final MentionSocketListener parent, final String data, final int code) {
		this.parent = parent;
		this.data = data;
		this.code = code;
	}

	@Override
	public void run() {
		LoginUtils.dispatchMessage(this.parent.activity, this.data, this.code);
	}
}
