/*
 * Click handler that opens the difficulty selection dialog rather than starting a game directly.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class StartClickListener implements View.OnClickListener {
	final SaoLeiActivity activity;

	StartClickListener(SaoLeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDifficultyDialog();
	}
}
