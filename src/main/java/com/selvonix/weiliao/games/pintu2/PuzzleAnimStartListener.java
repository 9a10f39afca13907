/*
 * Passes its stored Animation to startAnimationThrottled on the activity on every click, with no
 * filtering in this listener.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;
import android.view.animation.Animation;

class PuzzleAnimStartListener implements View.OnClickListener {

    final PuzzleImgActivity activity;
    final Animation animation;
    
    PuzzleAnimStartListener(PuzzleImgActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        activity.startAnimationThrottled(animation);
    }
}
