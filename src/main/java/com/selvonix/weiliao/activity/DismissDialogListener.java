/*
 * Hides a SettingActivity dialog when a view is tapped. Hiding keeps the Dialog instance, so it
 * can be shown again.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final SettingActivity activity;
    Dialog dialog;

    DismissDialogListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hide();
    }
}
