/*
 * Click handler that starts a new single-player game by calling startGame on the activity.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
	final SaoLeiActivity activity;

	RestartClickListener(SaoLeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startGame();
	}
}
