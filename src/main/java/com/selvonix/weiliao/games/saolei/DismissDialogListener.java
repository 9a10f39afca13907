/*
 * Click handler that dismisses its dialog on any click and leaves the game and activity state
 * untouched.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final SaoLeiNetActivity activity;
	final Dialog dialog;

	DismissDialogListener(SaoLeiNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
