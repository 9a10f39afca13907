package com.selvonix.weiliao.games.pintu2;

import java.util.TimerTask;

/**
 * 计时器TIMETASK: counts one second and lets the handler show the time.
 */
class RefreshTimerTask extends TimerTask {

    final PuzzleImgActivity activity;

    RefreshTimerTask(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so the UI update is posted through the handler.
        activity.elapsedSeconds++;
        activity.mHandler.sendEmptyMessage(0);
    }

}
