/*
 * Plays the animation it was built with on the publish screen when clicked, which is the same call
 * the show-animation listener makes.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;
    final Animation animation;

    HideAnimationClickListener(PublishTopicActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.playAnimation(animation);
    }
}
