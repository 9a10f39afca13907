/*
 * Closes the difficulty dialog without copying pendingBoardSize into boardSize, so the current
 * board stays as it was.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    SaoLeiActivity activity;

    DismissClickListener(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.difficultyDialog.dismiss();
    }
}
