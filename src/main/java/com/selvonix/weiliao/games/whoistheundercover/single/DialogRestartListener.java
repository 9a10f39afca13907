/*
 * Button listener that closes its dialog and then sends the player back to the menu through the
 * game activity's goToMenu.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.app.Dialog;
import android.view.View;

class DialogRestartListener implements View.OnClickListener {
	DialogRestartListener(CoverGameActivity coverGameActivity, Dialog dialog) {
		this.gameActivity = coverGameActivity;
		this.dialog = dialog;
	}

	final CoverGameActivity gameActivity;
	final Dialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		gameActivity.goToMenu();
	}
}
