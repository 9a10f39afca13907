/*
 * Replays a stored Animation on the menu on each click by handing it to the activity's
 * animateMenu; the listener keeps no other state.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;
import android.view.animation.Animation;

class AnimationReplayClickListener implements View.OnClickListener {
    final FlyBirdActivity activity;
    final Animation animation;

    AnimationReplayClickListener(FlyBirdActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        this.activity.animateMenu(animation);
    }
}
