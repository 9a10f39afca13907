/*
 * Button listener that closes the dialog it was created with and leaves game state untouched.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	DialogDismissListener(CoverGameActivity coverGameActivity, Dialog dialog) {
		this.gameActivity = coverGameActivity;
		this.dialog = dialog;
	}

	final CoverGameActivity gameActivity;
	final Dialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
