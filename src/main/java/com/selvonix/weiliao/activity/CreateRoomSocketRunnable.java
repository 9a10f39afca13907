package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * 20001 is the reply to createRoom's buildCreateRoomPacket; every other code goes to the shared
 * dispatcher.
 */
class CreateRoomSocketRunnable implements Runnable {
	final CreateRoomSocketListener listener;
	final String message;
	final int type;

	CreateRoomSocketRunnable(CreateRoomSocketListener listener, String message, int type) {
		this.listener = listener;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		switch (type) {
		case 20001:
			listener.activity.handleCreateResult(message);
			break;
		default:
			LoginUtils.dispatchMessage(listener.activity, message, type);
			break;
		}
	}
}
