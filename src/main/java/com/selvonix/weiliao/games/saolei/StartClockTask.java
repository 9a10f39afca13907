/*
 * Same one-second tick as RestartClockTask, but scheduled by StartGameClickListener. It increments
 * elapsedSeconds and sends message 1 to timerHandler.
 */
package com.selvonix.weiliao.games.saolei;

import java.util.TimerTask;

class StartClockTask extends TimerTask {
    StartGameClickListener outer;

    StartClockTask(StartGameClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.elapsedSeconds++;
        outer.activity.timerHandler.sendEmptyMessage(1);
    }
}
