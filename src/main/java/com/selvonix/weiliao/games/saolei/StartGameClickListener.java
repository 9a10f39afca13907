/*
 * Starts a game at the current boardSize. It closes the dialog, clears gameRunning, replaces any
 * running Timer with a new one ticking every 1000 ms from now, and calls startGame. Unlike
 * RestartClickListener2, it leaves the grid layout and board size unchanged.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.view.View;

import java.util.Timer;

class StartGameClickListener implements View.OnClickListener {
    SaoLeiActivity activity;
    Dialog dialog;

    StartGameClickListener(SaoLeiActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.gameRunning = false;
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        activity.timer.schedule(new StartClockTask(this), 0, 1000);
        activity.startGame();
    }
}
