/*
 * Popup button handler that deletes the photo at the clicked position, then applies the translate
 * transition and dismisses the popup. PhotoWallItemClickListener attaches it when
 * photoWalls.size() equals the stored photoWallSize, and there the position maps straight to the
 * photoWalls index.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;

class PhotoWallDeleteListener implements View.OnClickListener {
    private final PhotoWallItemClickListener itemListener;
    private final int position;

    PhotoWallDeleteListener(PhotoWallItemClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        itemListener.activity.deletePhoto(itemListener.activity.photoWalls.get(position).getId());
        itemListener.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        itemListener.activity.popupWindow.dismiss();
        itemListener.activity.popupLayout.clearAnimation();
    }
}
