/*
 * Click handler that, on every click, hands the Animation given at construction to
 * PhotoWallActivity.startPopupAnimation; its code matches PhotoWallPopupCloseListener line for
 * line.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Closes the photo popup through startPopupAnimation with the given exit animation.
 */
class PhotoWallPopupExitListener implements View.OnClickListener {
    private final PhotoWallActivity activity;
    private final Animation animation;

    PhotoWallPopupExitListener(PhotoWallActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.startPopupAnimation(animation);
    }
}
