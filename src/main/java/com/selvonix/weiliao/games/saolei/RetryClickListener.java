/*
 * Click handler that restarts the networked game only while stillPlaying is true; otherwise the
 * click is ignored.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final SaoLeiNetActivity activity;

	RetryClickListener(SaoLeiNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.stillPlaying) {
			activity.restartGame();
		}
	}
}
