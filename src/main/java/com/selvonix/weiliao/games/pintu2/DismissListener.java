/*
 * Closes the activity's difficulty dialog on click without changing the chosen difficulty or
 * starting a game.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

class DismissListener implements View.OnClickListener {

	final PuzzleImgActivity activity;
	
	DismissListener(PuzzleImgActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.difficultyDialog.dismiss();
    }

}
