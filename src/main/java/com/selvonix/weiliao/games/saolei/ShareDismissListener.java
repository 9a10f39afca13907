/*
 * Closes the menu popup and clears its animation. It then reopens the share popup only when
 * shareImageFile is already set, and runs the pop transition either way.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

import com.selvonix.weiliao.R;

class ShareDismissListener implements View.OnClickListener {
    SaoLeiActivity activity;

    ShareDismissListener(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        activity.menuLayout.clearAnimation();
        if (activity.shareImageFile != null) {
            activity.showSharePopup(activity.shareImageFile);
        }
        activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
    }
}
