/*
 * Click handler that closes the dialog passed to its constructor and does nothing else. It changes
 * no game or room state.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final TetrisNetActivity activity;
    final Dialog dialog;

    CloseDialogListener(TetrisNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
