/*
 * Timer task whose every run posts what=1 to the activity's handler, the code TimerHandler redraws
 * the clock on, then adds one to elapsedSeconds.
 */
package com.selvonix.weiliao.games.game2048;

import java.util.TimerTask;

class ElapsedTimeTask extends TimerTask {
    final TwozerofoureightActivity activity;

    ElapsedTimeTask(final TwozerofoureightActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
        activity.elapsedSeconds++;
    }
}
