/*
 * Click handler that first calls activity.quitGame() and then dismisses the dialog it was built
 * with.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.app.Dialog;
import android.view.View;

class ResetDialogListener implements View.OnClickListener {
    final TetrisNetActivity activity;
    final Dialog dialog;

    ResetDialogListener(TetrisNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activity.quitGame();
        this.dialog.dismiss();
    }
}
