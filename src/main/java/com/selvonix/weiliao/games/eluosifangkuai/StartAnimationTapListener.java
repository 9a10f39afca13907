/*
 * Click handler that passes the Animation it was built with to activity.playMenuAnimation, so
 * every click replays the same instance.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.view.View;
import android.view.animation.Animation;

class StartAnimationTapListener implements View.OnClickListener {

    final TetrisActivity activity;
    final Animation animation;

    StartAnimationTapListener(TetrisActivity tetrisActivity, Animation animation) {
        this.activity = tetrisActivity;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        this.activity.playMenuAnimation(this.animation);
    }

}
