/*
 * Dismisses the publish screen's picker popup only when an animation ends, so the popup stays up
 * while the animation plays; start and repeat events do nothing.
 */
package com.selvonix.weiliao.activity;

import android.view.animation.Animation;

class PopupDismissListener implements Animation.AnimationListener {
    final PublishTopicActivity activity;

    PopupDismissListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.pickerPopup.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
