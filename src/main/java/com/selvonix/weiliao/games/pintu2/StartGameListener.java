/*
 * Starts a game from the difficulty dialog. It closes the dialog and copies savedDifficulty into
 * the activity's static difficulty and both GameConfig fields. It then resets elapsedSeconds,
 * replaces the tick timer and restarts the game.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

import java.util.Timer;

/**
 * 游戏点击对话框开始游戏点击事件
 */
class StartGameListener implements View.OnClickListener {

	final PuzzleImgActivity activity;
	
	StartGameListener(PuzzleImgActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.difficultyDialog.dismiss();
        PuzzleImgActivity.difficulty = activity.savedDifficulty;
        GameConfig.defaultDifficulty = activity.savedDifficulty;
        GameConfig.difficulty = activity.savedDifficulty;
        
        activity.elapsedSeconds = 0;
        // Cancelling the previous timer stops two tasks from incrementing elapsedSeconds at the same
        // time.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        // A delay of 0 makes the first tick fire at once, so the clock reads one second almost
        // right after start, then one more each 1000 ms.
        activity.timer.schedule(new GameTickTask(this), 0L, 1000L);
        
        activity.restartGame();
    }
}
