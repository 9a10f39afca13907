/*
 * Click handler that only dismisses the dialog it was built with and leaves game and activity
 * state unchanged.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final Dialog dialog;

	final TwozerofoureightNetActivity activity;

	DismissDialogClickListener(TwozerofoureightNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
