/*
 * Dialog button handler on InfoSetActivity that closes the given dialog and then calls
 * saveSettings, so saving happens after the dialog is gone.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DismissAndRefreshClickListener implements View.OnClickListener {
    final InfoSetActivity activity;
    final Dialog dialog;

    DismissAndRefreshClickListener(InfoSetActivity infoSetActivity, Dialog baseDialog) {
        this.activity = infoSetActivity;
        this.dialog = baseDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.saveSettings();
    }
}
