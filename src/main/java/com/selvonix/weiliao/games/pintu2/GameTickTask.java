/*
 * Each timer run adds one to elapsedSeconds off the UI thread, then posts message 0 to the
 * activity's handler.
 */
package com.selvonix.weiliao.games.pintu2;

import java.util.TimerTask;

/**
 * 计时器TIMETASK
 * 
 *
 */
class GameTickTask extends TimerTask {

    final StartGameListener holder;
    
    GameTickTask(StartGameListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.elapsedSeconds++;
        holder.activity.mHandler.sendEmptyMessage(0);
    }

}
