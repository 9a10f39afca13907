/*
 * Click handler whose only action is to dismiss the dialog it was constructed with.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class RegisterFinishDialogCancelListener implements View.OnClickListener {
	final RegisterFinish activity;

	final Dialog dialog;

	RegisterFinishDialogCancelListener(RegisterFinish activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
