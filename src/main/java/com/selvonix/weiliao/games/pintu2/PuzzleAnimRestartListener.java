/*
 * Replays the animation it was given by calling the activity's startAnimationThrottled, which
 * handles any limit on repeated starts.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;
import android.view.animation.Animation;

class PuzzleAnimRestartListener implements View.OnClickListener {

    final PuzzleImgActivity activity;
    final Animation animation;
    
    PuzzleAnimRestartListener(PuzzleImgActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.startAnimationThrottled(animation);
    }

}
