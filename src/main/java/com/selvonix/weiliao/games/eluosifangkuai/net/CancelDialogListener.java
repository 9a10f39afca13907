/*
 * Click handler that only dismisses the dialog it was built with. It leaves every field of the
 * game activity as it was.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final TetrisNetActivity activity;
    final Dialog dialog;

    CancelDialogListener(TetrisNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
