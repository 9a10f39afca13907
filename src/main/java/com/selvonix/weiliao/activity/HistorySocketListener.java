/*
 * Socket callback for the history screen. Each message that carries a code is moved to the UI
 * thread and handed to the shared login dispatch, and the codeless callback ignores its message.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * 历史消息Socket
 */
class HistorySocketListener implements ISocketResponse {
	final HistoryActivity activity;
	HistorySocketListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int code, final String message) {
		activity.runOnUiThread(new HistorySocketRunnable(this, message, code));
	}

	@Override
	public void onSocketResponse(String message) {
	}
}
