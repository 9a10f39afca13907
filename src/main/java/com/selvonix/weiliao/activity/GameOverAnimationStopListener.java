/*
 * Click listener that, like the start listener, passes its stored animation to
 * GameOverActivity.startAnimationThrottled; which animation runs depends only on the one given to
 * the constructor.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.view.animation.Animation;

class GameOverAnimationStopListener implements View.OnClickListener {
    final GameOverActivity activity;
    final Animation animation;

    GameOverAnimationStopListener(GameOverActivity gameOverActivity, Animation animation) {
        this.activity = gameOverActivity;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        this.activity.startAnimationThrottled(this.animation);
    }
}
