/*
 * Click listener that hands its fixed Animation to EditPersonalDataActivity.startPopupAnimation.
 * It behaves the same as AnimateInClickListener; only the animation passed to the constructor
 * differs.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimateOutClickListener implements View.OnClickListener {

    final EditPersonalDataActivity activity;
    final Animation animation;

    AnimateOutClickListener(EditPersonalDataActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.startPopupAnimation(animation);
    }
}
