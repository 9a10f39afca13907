/*
 * Switches the pager back to page 0, reaching the activity through the exit task and its click
 * listener.
 */
package com.selvonix.weiliao.games.pintu2;

class PagerResetRunnable implements Runnable {

    final ExitPagerTask task;
    
    PagerResetRunnable(ExitPagerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.activity.viewPager.setCurrentItem(0);
    }
}
