/*
 * Selects the 9 size in the difficulty dialog. It only stores pendingBoardSize and shows the easy
 * label; RestartClickListener2 applies it later, and MineField maps 9 to a 9 by 9 board with 10
 * mines.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class EasyModeClickListener implements View.OnClickListener {
    SaoLeiActivity activity;

    EasyModeClickListener(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingBoardSize = 9;
        activity.easyLabel.setVisibility(View.VISIBLE);
        activity.mediumLabel.setVisibility(View.GONE);
        activity.hardLabel.setVisibility(View.GONE);
    }
}
