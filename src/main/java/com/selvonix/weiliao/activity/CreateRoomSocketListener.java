package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * 创建房间: socket replies while this screen is in front.
 */
class CreateRoomSocketListener implements ISocketResponse {
	final CreateRoomActivity activity;

	CreateRoomSocketListener(CreateRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int code, final String message) {
		// Handled on the UI thread, whatever thread delivered the callback.
		activity.runOnUiThread(new CreateRoomSocketRunnable(this, message, code));
	}

	/**
	 * The message-only callback is ignored.
	 */
	@Override
	public void onSocketResponse(String message) {
	}
}
