/*
 * Moves focus to RoomActivity's inputEdit when run, so the focus request can be posted.
 */
package com.selvonix.weiliao.activity;

class RoomFocusRunnable implements Runnable {
	final RoomActivity activity;
	
	RoomFocusRunnable(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.inputEdit.requestFocus();
	}
}
