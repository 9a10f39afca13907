/*
 * Popup button handler for the album entry. It opens AlbumActivity with isPhotoWall "yes" through
 * startActivityForResult with request code 1003, then dismisses the popup. It reaches
 * PhotoWallActivity through the item listener that created it.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;

class PhotoWallAlbumResultListener implements View.OnClickListener {
    private final PhotoWallItemClickListener itemListener;

    PhotoWallAlbumResultListener(PhotoWallItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(itemListener.activity, AlbumActivity.class);
        intent.putExtra("isPhotoWall", "yes");
        // The result for code 1003 is delivered to the activity's onActivityResult.
        itemListener.activity.startActivityForResult(intent, 1003);
        itemListener.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        itemListener.activity.popupWindow.dismiss();
        itemListener.activity.popupLayout.clearAnimation();
    }
}
