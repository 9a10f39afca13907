/*
 * Cancel-button handler for the exit dialog: it closes the dialog and leaves the start screen
 * open.
 */
package com.selvonix.weiliao.games.whoistheundercover;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final CoverStartActivity activity;
    final Dialog dialog;

    DismissDialogListener(CoverStartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
