/*
 * Click handler that hands one fixed animation to the activity's startThrottledAnimation each time
 * its view is clicked.
 */
package com.selvonix.weiliao.games.game2048;

import android.view.View;
import android.view.animation.Animation;

class AnimationClickListener implements View.OnClickListener {
    final TwozerofoureightActivity activity;
    final Animation animation;

    AnimationClickListener(final TwozerofoureightActivity context, final Animation animation) {
        this.activity = context;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        // Any throttling is decided by the activity; this listener forwards every click.
        activity.startThrottledAnimation(animation);
    }
}
