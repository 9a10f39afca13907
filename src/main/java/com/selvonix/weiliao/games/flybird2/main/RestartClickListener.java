/*
 * On click, dismisses the share popup and clears the share menu's animation before showing the
 * share dialog, so the two do not overlap.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
    final FlyBirdActivity activity;

    RestartClickListener(FlyBirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sharePopup.dismiss();
        this.activity.shareMenu.clearAnimation();
        this.activity.showShareDialog();
    }
}
