package com.selvonix.weiliao.activity;

import java.util.TimerTask;

/**
 * Runs every 15 s while logged in: asks the server for the nearby PK rooms (20014), whose answer
 * refreshes the home tab's room list through PkRoomReceiver.
 */
class HeartbeatTimerTask extends TimerTask {
    final MainActivity activity;

    HeartbeatTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendOnlineStatus();
    }
}
