/*
 * On click, dismisses its dialog first and then calls openGameOver on the activity, so the dialog
 * is gone before that call runs.
 */
package com.selvonix.weiliao.games.pintu2;

import android.app.Dialog;
import android.view.View;

class DismissThenExitListener implements View.OnClickListener {

    final PuzzleImgNetActivity activity;
    final Dialog dialog;
    
    DismissThenExitListener(PuzzleImgNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openGameOver();
    }

}
