/*
 * Timer tick scheduled by RestartClickListener2. It adds one to elapsedSeconds on the Timer thread
 * and sends message 1 so TimeHandler refreshes the clock text.
 */
package com.selvonix.weiliao.games.saolei;

import java.util.TimerTask;

class RestartClockTask extends TimerTask {
    RestartClickListener2 outer;

    RestartClockTask(RestartClickListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.elapsedSeconds++;
        outer.activity.timerHandler.sendEmptyMessage(1);
    }
}
