/*
 * Starts a page Animation on the activity's menu on each click by passing the animation given at
 * construction to animateMenu; nothing else changes.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;
import android.view.animation.Animation;

class AnimationStartClickListener implements View.OnClickListener {
    final FlyBirdActivity activity;
    final Animation animation;

    AnimationStartClickListener(FlyBirdActivity activity, Animation pageAnim) {
        this.activity = activity;
        this.animation = pageAnim;
    }

    @Override
    public void onClick(View v) {
        this.activity.animateMenu(this.animation);
    }
}
