/*
 * Animation listener that dismisses EditPersonalDataActivity's popup window when an animation
 * ends, so the popup stays visible for the whole animation. Start and repeat events are ignored.
 */
package com.selvonix.weiliao.activity;

import android.view.animation.Animation;

class DismissOnAnimationEndListener implements Animation.AnimationListener {

    final EditPersonalDataActivity activity;

    DismissOnAnimationEndListener(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Dismiss相应的popWindow
        activity.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
