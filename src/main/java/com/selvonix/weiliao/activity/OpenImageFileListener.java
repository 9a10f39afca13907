/*
 * On click, reuses the Intent given at construction and points it at ImageFileActivity, so any
 * extras already on it are carried over. It then starts that activity, finishes the photo screen
 * and sets a slide animation for the switch.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;

class OpenImageFileListener implements View.OnClickListener {
    final ShowAllPhotoActivity activity;
    Intent intent;

    public OpenImageFileListener(ShowAllPhotoActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setClass(activity, ImageFileActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }
}
