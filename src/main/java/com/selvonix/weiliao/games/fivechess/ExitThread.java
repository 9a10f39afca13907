package com.selvonix.weiliao.games.fivechess;

/**
 * 五子棋网络版 - 退出聊天页: waits off the UI thread for the keyboard to close, then returns the
 * pager to the board page on the UI thread.
 */
class ExitThread implements Runnable {
    final FiveChessNetActivity activity;

    ExitThread(FiveChessNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new NetPagerResetTask(this));
    }
}
