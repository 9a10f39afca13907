/*
 * Click listener that plays the animation it was built with through
 * GameOverActivity.startAnimationThrottled, which decides how often it can restart.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.view.animation.Animation;

class GameOverAnimationStartListener implements View.OnClickListener {
    final GameOverActivity activity;
    final Animation animation;

    GameOverAnimationStartListener(GameOverActivity gameOverActivity, Animation animation) {
        this.activity = gameOverActivity;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        this.activity.startAnimationThrottled(this.animation);
    }
}
