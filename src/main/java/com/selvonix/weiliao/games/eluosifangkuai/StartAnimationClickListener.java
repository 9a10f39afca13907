/*
 * Click handler that passes the Animation it was built with to activity.playMenuAnimation, reusing
 * that one instance on every click.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.view.View;
import android.view.animation.Animation;

class StartAnimationClickListener implements View.OnClickListener {

    final TetrisActivity activity;
    final Animation animation;

    StartAnimationClickListener(TetrisActivity tetrisActivity, Animation animation) {
        this.activity = tetrisActivity;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        this.activity.playMenuAnimation(this.animation);
    }

}
