package com.selvonix.weiliao.activity;

/**
 * Back from the room's chat page: waits for the soft keyboard to close, then returns the pager to
 * the players page on the UI thread.
 */
class LeaveRoomTask implements Runnable {
	final RoomActivity activity;

	LeaveRoomTask(final RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
		activity.runOnUiThread(new RoomTabResetRunnable(this));
	}
}
