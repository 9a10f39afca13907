/*
 * Wraps the settings activity's checkVersion call in a Runnable so it can be scheduled as a task.
 */
package com.selvonix.weiliao.activity;

class SettingRefreshRunnable implements Runnable {
    final SettingActivity activity;

    SettingRefreshRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkVersion();
    }
}
