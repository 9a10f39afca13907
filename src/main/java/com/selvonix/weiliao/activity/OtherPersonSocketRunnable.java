/*
 * Runs on the UI thread for one socket reply. It logs the payload with its operation id, then
 * leaves all handling of the reply to LoginUtils.dispatchMessage with the activity.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;

class OtherPersonSocketRunnable implements Runnable {

	final OtherPersonSocketListener listener;
	final String data;
	final int operationId;

	OtherPersonSocketRunnable(OtherPersonSocketListener listener, String data, int operationId) {
		this.listener = listener;
		this.data = data;
		this.operationId = operationId;
	}

	@Override
	public void run() {
		LogUtils.logInfo("=="+"ISocketResponse"+"==" + data + "client==" + operationId);
		LoginUtils.dispatchMessage(listener.activity, data, operationId);
	}

}
