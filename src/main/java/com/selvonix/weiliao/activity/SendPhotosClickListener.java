/*
 * On click, opens GalleryActivity only when the shared BitmapDecoder cache holds at least one
 * image; with an empty cache nothing happens. It retargets the activity's own intent in place,
 * adding position "2" and the activity's jsExtra under "js", so those extras stay on that intent
 * afterwards.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;

class SendPhotosClickListener implements View.OnClickListener {
    final ShowAllPhotoActivity activity;

    SendPhotosClickListener(ShowAllPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BitmapDecoder.cachedImages.size() > 0) {
            activity.intent.setClass(activity, GalleryActivity.class);
            activity.intent.putExtra("position", "2");
            activity.intent.putExtra("js", activity.jsExtra);
            activity.startActivity(activity.intent);
            activity.overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }
}
