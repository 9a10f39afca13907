/*
 * Click listener that finishes GameOverActivity with result code 1, set before finish() so the
 * calling activity receives it.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class GameOverCloseListener implements View.OnClickListener {
    final GameOverActivity activity;

    GameOverCloseListener(GameOverActivity gameOverActivity) {
        this.activity = gameOverActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
