/*
 * Click listener that only calls finish() on GameOverActivity, leaving the result unset and the
 * default transition.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class GameOverFinishListener implements android.view.View.OnClickListener {
    final GameOverActivity activity;

    GameOverFinishListener(GameOverActivity gameOverActivity) {
        this.activity = gameOverActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
