/*
 * Dialog button handler on InfoSetActivity that dismisses the given dialog first and then calls
 * saveSettings on the activity.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DismissAndRefreshClickListener2 implements View.OnClickListener {
    final InfoSetActivity activity;
    final Dialog dialog;

    DismissAndRefreshClickListener2(InfoSetActivity infoSetActivity, Dialog baseDialog) {
        this.activity = infoSetActivity;
        this.dialog = baseDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.saveSettings();
    }
}
