/*
 * Applies the difficulty chosen in the dialog and starts a fresh game. It copies pendingBoardSize
 * into boardSize, restarts the one-second clock, resizes the grid view and then calls startGame.
 * The 30 size is laid out as 16 columns by 30 rows; other sizes are square.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

import java.util.Timer;

class RestartClickListener2 implements View.OnClickListener {
    SaoLeiActivity activity;

    RestartClickListener2(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.difficultyDialog.dismiss();
        activity.boardSize = activity.pendingBoardSize;
        // While gameRunning is false, ItemClickListener ignores taps.
        activity.gameRunning = false;
        // The old Timer is cancelled so two clocks never tick elapsedSeconds at once. The new one
        // has delay 0, so its first tick comes immediately.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        activity.timer.schedule(new RestartClockTask(this), 0, 1000);
        if (activity.boardSize == 30) {
            activity.boardGrid.setNumColumns(16);
        } else {
            activity.boardGrid.setNumColumns(activity.boardSize);
        }

        if (activity.boardAdapter != null) {
            activity.boardAdapter.notifyDataSetChanged();
        }

        activity.boardLayoutParams.x = 0;
        activity.boardLayoutParams.y = 0;

        if (activity.boardSize == 30) {
            activity.boardLayoutParams.width = activity.cellSize * 16;
            activity.boardLayoutParams.height = activity.boardSize * activity.cellSize;
            // The paddings hold the grid's pixel size, which BoardTouchListener uses to bound
            // dragging. Example: a cellSize of 60 on hard gives 960 by 1800.
            activity.gridWidthPadding = activity.cellSize * 16;
            activity.gridHeightPadding = activity.boardSize * activity.cellSize;
        } else {
            activity.boardLayoutParams.width = activity.boardSize * activity.cellSize;
            activity.boardLayoutParams.height = activity.boardSize * activity.cellSize;
            activity.gridWidthPadding = activity.boardSize * activity.cellSize;
            activity.gridHeightPadding = activity.boardSize * activity.cellSize;
        }
        activity.boardGrid.setLayoutParams(activity.boardLayoutParams);
        activity.startGame();
    }
}
