/*
 * Click listener that dismisses the one dialog given to it; ChangePasswordResponseHandler attaches
 * it to the tip dialog's confirm view.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ChangePasswordResponseHandler handler;
    private final Dialog dialog;

    DialogDismissListener(ChangePasswordResponseHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
