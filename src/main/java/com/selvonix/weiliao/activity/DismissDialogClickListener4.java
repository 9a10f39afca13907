/*
 * Dialog button handler that only dismisses the given dialog; no settings are saved and the
 * activity stays open.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {
    final InfoSetActivity activity;
    final Dialog dialog;

    DismissDialogClickListener4(InfoSetActivity infoSetActivity, Dialog baseDialog) {
        this.activity = infoSetActivity;
        this.dialog = baseDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
