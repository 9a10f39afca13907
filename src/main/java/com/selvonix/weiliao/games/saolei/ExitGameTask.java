package com.selvonix.weiliao.games.saolei;

/**
 * Runs off the UI thread after the chat page's keyboard was told to hide: waits for it to close,
 * then returns the pager to the game page on the UI thread.
 */
class ExitGameTask implements Runnable {
	final ExitClickListener listener;

	ExitGameTask(ExitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.activity.runOnUiThread(new ResetPagerRunnable(this));
	}
}
