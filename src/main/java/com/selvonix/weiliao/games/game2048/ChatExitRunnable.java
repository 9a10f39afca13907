package com.selvonix.weiliao.games.game2048;

/**
 * Runs off the UI thread after the chat page's keyboard was told to hide: waits for it to close,
 * then returns the pager to the game page on the UI thread.
 */
class ChatExitRunnable implements Runnable {

	final ExitGameClickListener parentListener;

	ChatExitRunnable(ExitGameClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		parentListener.activity.runOnUiThread(new PagerResetRunnable(this));
	}

}
