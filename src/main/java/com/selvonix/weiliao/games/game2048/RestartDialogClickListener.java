/*
 * Dialog button handler that closes the dialog, resets the activity's game and board, and only
 * then sets gameActive to true.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Dialog;
import android.view.View;

class RestartDialogClickListener implements View.OnClickListener {
    final TwozerofoureightActivity activity;
    final Dialog dialog;

    RestartDialogClickListener(final TwozerofoureightActivity context, final Dialog dialog) {
        this.activity = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.restartGame();
        activity.gameLayout.restart();
        // Set last, so restartGame and the board reset run with the previous gameActive value.
        activity.gameActive = true;
    }
}
