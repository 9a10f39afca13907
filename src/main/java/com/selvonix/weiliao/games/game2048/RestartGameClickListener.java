/*
 * Dismisses its dialog and then calls openGameOverActivity on the networked activity; nothing else
 * is changed here.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Dialog;
import android.view.View;

class RestartGameClickListener implements View.OnClickListener {

	final Dialog dialog;

	final TwozerofoureightNetActivity activity;

	RestartGameClickListener(TwozerofoureightNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.openGameOverActivity();
	}

}
