/*
 * Timer tick that adds one to activity.elapsedTime and posts message 1000, whose handler reads
 * elapsedTime as seconds and refreshes the shown time.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import java.util.TimerTask;

class GameTimerTask extends TimerTask {

    final TetrisActivity activity;

    GameTimerTask(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    @Override
    public void run() {
        this.activity.elapsedTime++;
        this.activity.handler.sendEmptyMessage(1000);
    }

}
