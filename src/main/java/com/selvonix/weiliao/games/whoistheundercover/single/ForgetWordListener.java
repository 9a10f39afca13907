/*
 * Button listener that turns word viewing off on the game activity, resets the word button's label
 * and closes its dialog.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.app.Dialog;
import android.view.View;

class ForgetWordListener implements View.OnClickListener {
	ForgetWordListener(CoverGameActivity coverGameActivity, Dialog dialog) {
		this.gameActivity = coverGameActivity;
		this.dialog = dialog;
	}

	final CoverGameActivity gameActivity;
	final Dialog dialog;

	@Override
	public void onClick(View v) {
		// With wordClicked false, avatar taps are ignored and long presses eliminate players
		// instead.
		gameActivity.wordClicked = false;
		gameActivity.wordButton.setText("忘词了");
		dialog.dismiss();
	}
}
