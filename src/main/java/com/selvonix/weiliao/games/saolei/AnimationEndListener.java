/*
 * Closes the activity's menu popup once the animation this listener is attached to ends, so the
 * popup stays up while the animation plays.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    SaoLeiActivity activity;

    AnimationEndListener(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Start and repeat events are ignored; only the end of the animation triggers the dismissal.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.menuPopup.dismiss();
    }
}
