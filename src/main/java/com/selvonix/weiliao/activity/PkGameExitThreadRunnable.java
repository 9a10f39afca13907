package com.selvonix.weiliao.activity;

/**
 * Leaves the chat page from the title back button: waits for the soft keyboard, which the caller
 * has just hidden, then returns the pager to the game page on the UI thread.
 */
class PkGameExitThreadRunnable implements Runnable {

	final PkGameExitClickListener owner;
	PkGameExitThreadRunnable(PkGameExitClickListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		owner.activity.runOnUiThread(new PkGameResetTabRunnable(this));
	}

}
