/*
 * Animation listener that dismisses PhotoWallActivity's popup window only when the animation ends,
 * so an exit animation can finish playing before the window disappears; start and repeat do
 * nothing.
 */
package com.selvonix.weiliao.activity;

import android.view.animation.Animation;

class PhotoWallAnimationEndListener implements Animation.AnimationListener {
    private final PhotoWallActivity activity;

    PhotoWallAnimationEndListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
