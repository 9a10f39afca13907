/*
 * Dismisses the activity's popupWindow when an attached animation ends, so the popup stays visible
 * for the whole animation; start and repeat callbacks do nothing.
 */
package com.selvonix.weiliao.games.game2048;

import android.view.animation.Animation;

class AnimationEndDismissListener implements Animation.AnimationListener {
    final TwozerofoureightActivity activity;

    AnimationEndDismissListener(final TwozerofoureightActivity context) {
        this.activity = context;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // popupWindow is read when the animation ends, so it must be set on the activity by then.
        activity.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
