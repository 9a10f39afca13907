/*
 * Cancel button handler that hides PhotoWallActivity's popup at once, with no exit animation, and
 * clears any animation left on the popup layout.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class PhotoWallPopupCancelListener implements View.OnClickListener {
    private final PhotoWallActivity activity;

    PhotoWallPopupCancelListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
