/*
 * Confirm button of a quit dialog in NetPKGameActivity. It dismisses the dialog first, then opens
 * the game-over page.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class PkGameConfirmQuitListener implements View.OnClickListener {

	final NetPKGameActivity activity;
	final Dialog dialog;

	PkGameConfirmQuitListener(NetPKGameActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.openGameOverPage();
	}

}
