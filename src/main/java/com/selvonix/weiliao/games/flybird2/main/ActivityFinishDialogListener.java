/*
 * Closes a dialog and then finishes the activity held by the given FlyBirdHandler, so one tap on
 * the dialog button ends the whole screen.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;

class ActivityFinishDialogListener implements View.OnClickListener {
    final FlyBirdHandler parent;
    final Dialog dialog;

    ActivityFinishDialogListener(FlyBirdHandler parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
