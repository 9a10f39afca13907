/*
 * Popup button handler for the camera entry that calls PhotoWallActivity.takePhoto first, then
 * dismisses the popup and clears its layout animation.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class PhotoWallTakePhotoListener implements View.OnClickListener {
    private final PhotoWallItemClickListener itemListener;

    PhotoWallTakePhotoListener(PhotoWallItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        itemListener.activity.takePhoto();
        itemListener.activity.popupWindow.dismiss();
        itemListener.activity.popupLayout.clearAnimation();
    }
}
