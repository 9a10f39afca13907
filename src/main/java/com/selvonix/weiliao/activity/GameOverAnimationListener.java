/*
 * Animation listener that dismisses GameOverActivity's popup window when the animation ends. Start
 * and repeat events do nothing, so the popup stays up for the animation's whole run.
 */
package com.selvonix.weiliao.activity;

import android.view.animation.Animation;

class GameOverAnimationListener implements Animation.AnimationListener {
    final GameOverActivity activity;

    GameOverAnimationListener(GameOverActivity gameOverActivity) {
        this.activity = gameOverActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
