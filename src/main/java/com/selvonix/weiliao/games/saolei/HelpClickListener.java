/*
 * Opens the help screen through an implicit intent action and passes along the game_id extra this
 * activity was launched with.
 */
package com.selvonix.weiliao.games.saolei;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final SaoLeiActivity activity;

	HelpClickListener(SaoLeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("com.selvonix.weiliao.ACTION_SINPLEGAMEHELP");
		intent.putExtra("game_id", activity.getIntent().getStringExtra(
				"game_id"));
		activity.startActivity(intent);
	}
}
