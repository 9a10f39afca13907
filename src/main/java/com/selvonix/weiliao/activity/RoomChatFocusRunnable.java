package com.selvonix.weiliao.activity;

class RoomChatFocusRunnable implements Runnable {
	final RoomChatActivity activity;
	
	RoomChatFocusRunnable(final RoomChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// This is a Runnable so that focusing inputView can be posted or delayed.
		activity.inputView.requestFocus();
	}
}
