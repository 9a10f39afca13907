/*
 * On click, makes the activity's finish button unclickable, then runs finishSelect, so that button
 * delivers no further taps during or after that step.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class FinishSelectClickListener implements View.OnClickListener {
    final ShowAllPhotoActivity activity;

    FinishSelectClickListener(ShowAllPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishButton.setClickable(false);
        activity.finishSelect();
    }
}
