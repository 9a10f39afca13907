/*
 * Click handler that forwards one fixed Animation to the activity's playAnimationThrottled on
 * every click. Any throttling of repeated taps happens inside SaoLeiActivity.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;
import android.view.animation.Animation;

class AnimationClickListener implements View.OnClickListener {
    SaoLeiActivity activity;
    Animation animation;

    AnimationClickListener(SaoLeiActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.playAnimationThrottled(animation);
    }
}
