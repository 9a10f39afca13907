/*
 * Click handler for a dialog button: it dismisses the dialog first, then opens the activity's
 * game-over page.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final SaoLeiNetActivity activity;
	final Dialog dialog;

	CancelDialogListener(SaoLeiNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.openGameOverPage();
	}
}
