/*
 * Runnable that moves the activity's view pager, reached through the ExitThread that created it,
 * back to page 0.
 */
package com.selvonix.weiliao.games.fivechess;

/**
 * 五子棋网络版 - 重置翻页到第一页的 Runnable
 */
class NetPagerResetTask implements Runnable {
    final ExitThread host;

    NetPagerResetTask(ExitThread exitThread) {
        this.host = exitThread;
    }

    @Override
    public void run() {
        host.activity.viewPager.setCurrentItem(0);
    }
}
