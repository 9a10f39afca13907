/*
 * Records 3 as the pending difficulty and leaves the easy check as the only visible one; nothing
 * applies it until StartGameListener reads savedDifficulty.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

class ModeThreeListener implements View.OnClickListener {

    final PuzzleImgActivity activity;
    
    ModeThreeListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.savedDifficulty = 3;
        activity.easyCheck.setVisibility(View.VISIBLE);
        activity.mediumCheck.setVisibility(View.GONE);
        activity.hardCheck.setVisibility(View.GONE);
    }

}
