/*
 * Click handler that closes a dialog and then its ActiveInfoActivity, swapping the default exit
 * transition for the alpha animation pair.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.R;

class ActiveInfoCloseListener implements View.OnClickListener {
    private final ActiveInfoActivity activity;
    private final Dialog dialog;

    ActiveInfoCloseListener(ActiveInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        // Called right after finish so the fade pair replaces the system exit transition.
        activity.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }
}
