package com.selvonix.weiliao.activity;

import android.view.View;

class GalleryBackListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryBackListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onClick(View view) {
        // Closes the gallery with the same transition pair used by the other gallery actions.
        this.activity.finish();
        this.activity.overridePendingTransition(2131034160, 2131034161);
    }
}
