/*
 * Runnable that returns the game's ViewPager to page 0. It reaches the activity through an
 * ExitGameTask holder.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

/**
 * 切换回第一页
 *
 */
class ResetPagerRunnable implements Runnable {
    final ExitGameTask holder;

    ResetPagerRunnable(ExitGameTask holder) {
        this.holder = holder;
    }

    public void run() {
        this.holder.activity.viewPager.setCurrentItem(0);
    }
}
