/*
 * Picks the hard option: it stores 5 as the activity's saved difficulty and shows only the hard
 * checkmark.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

class HardOptionListener implements View.OnClickListener {

	final PuzzleImgActivity activity;
	
	HardOptionListener(PuzzleImgActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.savedDifficulty = 5;
        // Hiding the other two checks keeps exactly one option marked.
        activity.easyCheck.setVisibility(View.GONE);
        activity.mediumCheck.setVisibility(View.GONE);
        activity.hardCheck.setVisibility(View.VISIBLE);
    }

}
