/*
 * Handles one NetPK socket reply on the UI thread. Operation 20012 goes to handleRoomResponse, and
 * every other id goes to LoginUtils.dispatchMessage. The info log is written after either path.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;

class SocketResponseRunnable6 implements Runnable {

	final NetPkSocketListener listener;
	final int operationId;
	final String data;

	SocketResponseRunnable6(NetPkSocketListener listener, int operationId, String data) {
		this.listener = listener;
		this.operationId = operationId;
		this.data = data;
	}

	@Override
	public void run() {
		if (operationId == 20012) {
			listener.activity.handleRoomResponse(data);
		} else {
			LoginUtils.dispatchMessage(listener.activity, data, operationId);
		}
		LogUtils.logInfo("发送socket成功了");
	}

}
