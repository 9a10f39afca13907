/*
 * Click handler that only closes its dialog. It sends no packet and leaves the game state of
 * NetPKGameActivity untouched.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class PkGameDialogCancelListener implements View.OnClickListener {

	final NetPKGameActivity activity;
	final Dialog dialog;
	
	PkGameDialogCancelListener(NetPKGameActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
