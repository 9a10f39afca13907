/*
 * Socket listener for RoomChatActivity. Coded responses are reposted to the UI thread as a
 * RoomChatSocketRunnable, which dispatches them through LoginUtils. Plain status callbacks are
 * ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class RoomChatSocketResponder implements ISocketResponse {
	final RoomChatActivity activity;
	
	RoomChatSocketResponder(final RoomChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSocketResponse(String status) {
		// Do nothing.
	}
	
	@Override
	public void onSocketResponse(int code, String response) {
		Runnable task = new RoomChatSocketRunnable(this, response, code);
		activity.runOnUiThread(task);
	}
}
