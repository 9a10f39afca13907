/*
 * Timer task that, on each run, posts message 10 to the activity's handler and then adds one to
 * elapsedSeconds.
 */
package com.selvonix.weiliao.games.flybird2.main;

import java.util.TimerTask;

/**
 * 游戏计时
 */
class GameTickTask extends TimerTask {
    final FlyBirdActivity activity;

    GameTickTask(FlyBirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.getHandler().sendEmptyMessage(10);
        this.activity.elapsedSeconds += 1;
    }
}
