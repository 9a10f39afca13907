/*
 * Selects the 16 size. It stores pendingBoardSize for RestartClickListener2 and shows only the
 * medium label; MineField maps 16 to a 16 by 16 board with 40 mines.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class MediumModeClickListener implements View.OnClickListener {
    SaoLeiActivity activity;

    MediumModeClickListener(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingBoardSize = 16;

        activity.easyLabel.setVisibility(View.GONE);
        activity.mediumLabel.setVisibility(View.VISIBLE);
        activity.hardLabel.setVisibility(View.GONE);
    }
}
