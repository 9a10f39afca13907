/*
 * Socket listener for RoomActivity that moves both callbacks onto the UI thread. Coded responses
 * run as RoomSocketEventRunnable, and plain status strings run as RoomSocketStatusRunnable.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class RoomSocketResponder implements ISocketResponse {
	final RoomActivity activity;
	
	RoomSocketResponder(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSocketResponse(final int code, final String result) {
		Runnable task = new RoomSocketEventRunnable(this, code, result);
		activity.runOnUiThread(task);
	}
	
	@Override
	public void onSocketResponse(final String status) {
		Runnable task = new RoomSocketStatusRunnable(this, status);
		activity.runOnUiThread(task);
	}
}
