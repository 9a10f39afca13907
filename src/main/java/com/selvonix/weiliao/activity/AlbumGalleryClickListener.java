/*
 * Opens GalleryActivity to preview the current selection, passing position "1" as a string
 * together with the activity's jsData and photo-wall flag. When BitmapDecoder.cachedImages is
 * empty the click does nothing.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;

class AlbumGalleryClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumGalleryClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (BitmapDecoder.cachedImages.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("position", "1");
            intent.setClass(activity, GalleryActivity.class);
            intent.putExtra("js", activity.jsData);
            intent.putExtra("isPhotoWall", activity.photoWallFlag);
            activity.startActivity(intent);
            // The slide animation is set right after startActivity so that it applies to this
            // transition.
            activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        }
    }
}
