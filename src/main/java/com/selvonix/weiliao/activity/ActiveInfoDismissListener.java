/*
 * Closes the dialog it was built with when the view is tapped, and keeps the activity reference
 * alongside it.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class ActiveInfoDismissListener implements View.OnClickListener {
    final ActiveInfoActivity activity;
    final Dialog dialog;

    ActiveInfoDismissListener(ActiveInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
