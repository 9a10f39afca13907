/*
 * Animation listener that dismisses the given PuzzleImgActivity's popupWindow when an animation
 * ends and ignores start and repeat. initSharePopup attaches it to the pop_down close animation.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.animation.Animation;

class PopupDismissListener implements Animation.AnimationListener {
    final PuzzleImgActivity activity;

    PopupDismissListener(PuzzleImgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
