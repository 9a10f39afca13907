/*
 * Popup button handler that opens AlbumActivity with isPhotoWall set to "yes", plays the translate
 * transition, then dismisses PhotoWallActivity's popup and clears its layout animation. It uses
 * startActivity, so unlike PhotoWallAlbumResultListener no result comes back.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;

class PhotoWallAlbumListener implements View.OnClickListener {
    private final PhotoWallActivity activity;

    PhotoWallAlbumListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("isPhotoWall", "yes");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
