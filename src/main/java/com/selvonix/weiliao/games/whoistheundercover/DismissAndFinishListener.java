/*
 * Confirm-button handler for the exit dialog: it dismisses the dialog first, so the window is not
 * left showing over a finishing activity, then finishes the start screen.
 */
package com.selvonix.weiliao.games.whoistheundercover;

import android.app.Dialog;
import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {

    final CoverStartActivity activity;
    final Dialog dialog;

    DismissAndFinishListener(CoverStartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
