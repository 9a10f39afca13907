/*
 * Handles the picker entry that opens the album screen: it asks for storage permission, starts the
 * album activity without waiting for the permission result, then closes the picker popup and stops
 * its button animation.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.PermissionRequester;

class AlbumOpenClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;

    AlbumOpenClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionRequester.requestStoragePermission(activity);

        Intent intent = new Intent(activity, AlbumActivity.class);
        // The flag is sent as the string "no", not as a boolean.
        intent.putExtra("isPhotoWall", "no");
        activity.startActivity(intent);
        activity.overridePendingTransition(
                R.anim.activity_open_anim,
                R.anim.short_activity_fade_out_anim);
        activity.pickerPopup.dismiss();
        activity.pickerButton.clearAnimation();
    }
}
