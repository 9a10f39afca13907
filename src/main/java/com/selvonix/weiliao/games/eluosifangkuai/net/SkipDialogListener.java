/*
 * Click handler that dismisses its dialog first and then calls activity.openGameOverPage(). Unlike
 * the plain dismiss listeners, it moves the player on to the game-over page.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.app.Dialog;
import android.view.View;

class SkipDialogListener implements View.OnClickListener {
    final TetrisNetActivity activity;
    final Dialog dialog;

    SkipDialogListener(TetrisNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        activity.openGameOverPage();
    }
}
