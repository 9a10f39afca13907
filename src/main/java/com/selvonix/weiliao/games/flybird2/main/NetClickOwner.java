package com.selvonix.weiliao.games.flybird2.main;

/**
 * Closes the chat panel from the title back button: waits for the soft keyboard, which the caller
 * has just hidden, then resets the panel on the UI thread.
 */
final class NetClickOwner implements Runnable {
	final SubmitClickListener parent;
	NetClickOwner(SubmitClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		parent.activity.runOnUiThread(new ResetPagerRunnable(this));
	}
}
