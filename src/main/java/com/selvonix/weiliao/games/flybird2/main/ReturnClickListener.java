/*
 * Closes the share popup and its menu animation, shares the activity's saved image if there is
 * one, then sets the pop enter and exit transition.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;
import com.selvonix.weiliao.R;

class ReturnClickListener implements View.OnClickListener {
    final FlyBirdActivity activity;

    ReturnClickListener(FlyBirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sharePopup.dismiss();
        this.activity.shareMenu.clearAnimation();
        // With no saved image the share is skipped without notice.
        if (this.activity.imageFile != null) {
            this.activity.shareImage(this.activity.imageFile);
        }
        this.activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
    }
}
