/*
 * Back button listener for GalleryActivity: it finishes the activity, then applies the
 * page_in_from_right / page_out_to_left transition, which overridePendingTransition needs right
 * after finish().
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import com.selvonix.weiliao.R;

class GalleryBackListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryBackListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
    }
}
