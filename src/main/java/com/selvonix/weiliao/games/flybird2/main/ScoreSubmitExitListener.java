/*
 * Pauses and finishes the game, uploading the current score first when the conditions below hold.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;

import com.selvonix.weiliao.utils.SharedPrefs;

/**
 * 成绩上传和退出按钮的事件响应
 */
class ScoreSubmitExitListener implements View.OnClickListener {
    final FlyBirdActivity activity;

    ScoreSubmitExitListener(FlyBirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The score is uploaded only while the game runs, the stored uid is not empty, the score
        // is nonzero and gameEnded is 0; e.g. a score of 0 skips the upload.
        if (this.activity.isRunning
                && !"".equals(SharedPrefs.getString(activity, "uid"))
                && this.activity.mainView.score != 0
                && this.activity.gameEnded == 0) {
            this.activity.submitScore(this.activity.mainView.score);
        }

        this.activity.pauseGame();
        this.activity.finish();
    }
}
