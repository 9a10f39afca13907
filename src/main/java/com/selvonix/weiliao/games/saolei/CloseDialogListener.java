/*
 * Click handler that dismisses the dialog it was built with and does nothing else to the activity.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	final SaoLeiNetActivity activity;
	final Dialog dialog;

	CloseDialogListener(SaoLeiNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
