/*
 * Closes the menu popup, stops the animation on its layout, and opens the image share dialog,
 * leaving the board untouched.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    SaoLeiActivity activity;

    RetryClickListener2(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        activity.menuLayout.clearAnimation();
        activity.showImageShareDialog();
    }
}
