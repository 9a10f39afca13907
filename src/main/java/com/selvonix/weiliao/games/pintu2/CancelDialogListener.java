/*
 * Closes the dialog it was built with when the bound view is clicked; nothing else on the activity
 * or in game state changes.
 */
package com.selvonix.weiliao.games.pintu2;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final PuzzleImgNetActivity activity;
    final Dialog dialog;
    
    CancelDialogListener(PuzzleImgNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
