/*
 * Socket callback for the personal info screen. Each message that carries a code is moved to the
 * UI thread for the shared login dispatch, and codeless messages are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * 个人信息设置
 */
class InfoSetSocketListener implements ISocketResponse {
	final InfoSetActivity activity;
	InfoSetSocketListener(InfoSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int code, final String message) {
		activity.runOnUiThread(new InfoSetSocketRunnable(this, message, code));
	}

	@Override
	public void onSocketResponse(String message) {
	}
}
