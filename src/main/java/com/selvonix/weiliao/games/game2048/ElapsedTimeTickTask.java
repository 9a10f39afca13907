/*
 * Each timer run sends message 1 to the activity's handler, which TimerHandler uses to refresh the
 * shown time, then counts one more second.
 */
package com.selvonix.weiliao.games.game2048;

import java.util.TimerTask;

class ElapsedTimeTickTask extends TimerTask {
    final TwozerofoureightActivity activity;

    ElapsedTimeTickTask(final TwozerofoureightActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
        activity.elapsedSeconds++;
    }
}
