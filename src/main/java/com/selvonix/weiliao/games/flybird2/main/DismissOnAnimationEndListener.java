/*
 * Waits for an animation to end, then resets the game layout background to white and dismisses the
 * activity's share popup.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.animation.Animation;
import com.selvonix.weiliao.R;

class DismissOnAnimationEndListener implements Animation.AnimationListener {
    final FlyBirdActivity activity;

    DismissOnAnimationEndListener(FlyBirdActivity activity) {
        this.activity = activity;
    }

    /**
     * Start and repeat need no action; only the end of the animation changes the screen.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.gameLayout.setBackgroundResource(R.color.white);
        this.activity.sharePopup.dismiss();
    }
}
