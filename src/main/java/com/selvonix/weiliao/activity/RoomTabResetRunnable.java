/*
 * Returns the LeaveRoomTask's activity pager to its first page when run.
 */
package com.selvonix.weiliao.activity;

class RoomTabResetRunnable implements Runnable {
	final LeaveRoomTask task;
	
	RoomTabResetRunnable(final LeaveRoomTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.viewPager.setCurrentItem(0);
	}
}
