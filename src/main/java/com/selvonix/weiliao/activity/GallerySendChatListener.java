/*
 * Send button listener that closes the gallery with result code 1003 and an intent of action
 * com.selvonix.weiliao.ACTION_CHAT, also stored in activity.intent. The caller's onActivityResult
 * receives both. The slide transition follows finish().
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import com.selvonix.weiliao.R;

class GallerySendChatListener implements View.OnClickListener {
    final GalleryActivity activity;

    GallerySendChatListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.intent = new Intent("com.selvonix.weiliao.ACTION_CHAT");
        this.activity.setResult(1003, this.activity.intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
    }
}
