/*
 * Moves the PK game pager back to page 0, reaching the activity through the
 * PkGameExitClickListener that owns PkGameExitThreadRunnable.
 */
package com.selvonix.weiliao.activity;

class PkGameResetTabRunnable implements Runnable {

	final PkGameExitThreadRunnable owner;
	PkGameResetTabRunnable(PkGameExitThreadRunnable owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.activity.viewPager.setCurrentItem(0);
	}

}
