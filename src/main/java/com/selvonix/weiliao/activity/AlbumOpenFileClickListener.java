/*
 * Switches from the album to ImageFileActivity for a result. It first drops each image recorded in
 * pendingImages from BitmapDecoder.cachedImages and clears that record. It then starts the picker
 * with the activity's jsData, request code 1003 and a slide-left transition.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;

import java.util.Iterator;

class AlbumOpenFileClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumOpenFileClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        for (Iterator iterator = AlbumActivity.pendingImages.iterator(); iterator.hasNext(); ) {
            ImageItem imageItem = (ImageItem) iterator.next();
            BitmapDecoder.cachedImages.remove(imageItem);
        }
        AlbumActivity.pendingImages.clear();
        Intent intent = new Intent();
        intent.setClass(activity, ImageFileActivity.class);
        intent.putExtra("js", activity.jsData);
        // The activity's onActivityResult receives this same 1003 when the picker returns its
        // result.
        activity.startActivityForResult(intent, 1003);
        activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
    }
}
