/*
 * Dismisses its dialog on click and then calls openGameOverPage on the network game activity, so
 * the dialog is gone before the next page opens.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;

class DialogDismissRestartListener implements View.OnClickListener {
    final FlyBirdNetActivity activity;
    final Dialog dialog;

    DialogDismissRestartListener(FlyBirdNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openGameOverPage();
    }
}
