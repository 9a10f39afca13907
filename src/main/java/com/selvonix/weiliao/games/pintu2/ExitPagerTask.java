package com.selvonix.weiliao.games.pintu2;

/**
 * Runs off the UI thread after the chat page's keyboard was told to hide: waits for it to close,
 * then returns the pager to the puzzle page on the UI thread.
 */
class ExitPagerTask implements Runnable {

    final ExitClickListener listener;

    ExitPagerTask(ExitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        listener.activity.runOnUiThread(new PagerResetRunnable(this));
    }
}
