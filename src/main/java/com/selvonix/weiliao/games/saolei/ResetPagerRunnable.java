/*
 * Moves the view pager back to page 0, reaching the activity through the task's listener.
 */
package com.selvonix.weiliao.games.saolei;

class ResetPagerRunnable implements Runnable {
	final ExitGameTask task;

	ResetPagerRunnable(ExitGameTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.activity.viewPager.setCurrentItem(0);
	}
}
