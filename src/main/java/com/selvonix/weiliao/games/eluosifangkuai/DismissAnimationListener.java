/*
 * Closes activity.menuPopup when the animation it is attached to ends, so the popup stays visible
 * for the whole animation; start and repeat events do nothing.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {

    final TetrisActivity activity;

    DismissAnimationListener(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.menuPopup.dismiss();
    }

}
