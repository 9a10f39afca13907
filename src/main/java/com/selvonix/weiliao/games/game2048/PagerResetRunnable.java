/*
 * Returns the activity's ViewPager to page 0, reaching the activity through its owning
 * ChatExitRunnable.
 */
package com.selvonix.weiliao.games.game2048;

class PagerResetRunnable implements Runnable {

	final ChatExitRunnable owner;

	PagerResetRunnable(ChatExitRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.parentListener.activity.viewPager.setCurrentItem(0);
	}

}
