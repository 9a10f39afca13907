/*
 * Click handler that closes the dialog passed to its constructor and does nothing more.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class RegisterFinishDismissListener implements View.OnClickListener {
	final RegisterFinish activity;

	final Dialog dialog;

	RegisterFinishDismissListener(RegisterFinish activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
