/*
 * Popup button handler like PhotoWallDeleteListener, but for grids whose position 0 is the
 * camera/album entry, so it deletes photoWalls[position - 1]. Example: tapping grid position 3
 * deletes the photo at index 2. It then applies the translate transition and dismisses the popup.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;

class PhotoWallDeleteOffsetListener implements View.OnClickListener {
    private final PhotoWallItemClickListener itemListener;
    private final int position;

    PhotoWallDeleteOffsetListener(PhotoWallItemClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        itemListener.activity.deletePhoto(itemListener.activity.photoWalls.get(position - 1).getId());
        itemListener.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        itemListener.activity.popupWindow.dismiss();
        itemListener.activity.popupLayout.clearAnimation();
    }
}
