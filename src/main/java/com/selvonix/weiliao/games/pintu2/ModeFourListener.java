/*
 * Records 4 as the pending difficulty and shows only the medium check mark; StartGameListener
 * copies savedDifficulty into the game when it starts.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

class ModeFourListener implements View.OnClickListener {

	final PuzzleImgActivity activity;
	
	ModeFourListener(PuzzleImgActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.savedDifficulty = 4;
        activity.easyCheck.setVisibility(View.GONE);
        activity.mediumCheck.setVisibility(View.VISIBLE);
        activity.hardCheck.setVisibility(View.GONE);
    }

}
