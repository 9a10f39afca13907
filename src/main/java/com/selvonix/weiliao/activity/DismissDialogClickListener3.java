/*
 * Dialog button handler that only dismisses the given dialog and leaves InfoSetActivity's settings
 * unsaved.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final InfoSetActivity activity;
    final Dialog dialog;

    DismissDialogClickListener3(InfoSetActivity infoSetActivity, Dialog baseDialog) {
        this.activity = infoSetActivity;
        this.dialog = baseDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
