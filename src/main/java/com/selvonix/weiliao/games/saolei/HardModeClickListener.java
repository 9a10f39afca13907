/*
 * Selects the 30 size. It stores pendingBoardSize for RestartClickListener2 and shows only the
 * hard label; MineField turns 30 into 30 rows of 16 columns with 99 mines.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class HardModeClickListener implements View.OnClickListener {
    SaoLeiActivity activity;

    HardModeClickListener(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingBoardSize = 30;

        activity.easyLabel.setVisibility(View.GONE);
        activity.mediumLabel.setVisibility(View.GONE);
        activity.hardLabel.setVisibility(View.VISIBLE);
    }
}
