/*
 * On click, runs ActiveInfoActivity's input validation while the dialog is still shown, and only
 * then dismisses the dialog.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class ActiveInfoDialogClickListener implements View.OnClickListener {

	final Dialog dialog;
	final ActiveInfoActivity activity;

	ActiveInfoDialogClickListener(ActiveInfoActivity activeInfoActivity,
                                  Dialog dialog) {
		this.activity = activeInfoActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.validateInput();
		dialog.dismiss();
	}
}
