package com.selvonix.weiliao.activity;

import android.view.View;

class CancelPublishClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;

    CancelPublishClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the camera, closes the picker popup and stops the picker button animation.
        activity.takePhoto();
        activity.pickerPopup.dismiss();
        activity.pickerButton.clearAnimation();
    }
}
