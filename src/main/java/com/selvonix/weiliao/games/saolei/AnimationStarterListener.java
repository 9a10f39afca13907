/*
 * Click handler that passes one fixed Animation to the activity's throttled player each time the
 * view it is attached to is tapped.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;
import android.view.animation.Animation;

class AnimationStarterListener implements View.OnClickListener {

    final SaoLeiActivity activity;

    final Animation animation;

    AnimationStarterListener(final SaoLeiActivity activity, final Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(final View v) {
        activity.playAnimationThrottled(animation);
    }
}
