/*
 * OK-button handler for the page-load error alert raised by PkGameWebViewClient. It dismisses the
 * stored AlertDialog rather than the DialogInterface argument.
 */
package com.selvonix.weiliao.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class PkGameErrorDialogListener implements DialogInterface.OnClickListener {

	final PkGameWebViewClient owner;
	final AlertDialog dialog;

	PkGameErrorDialogListener(PkGameWebViewClient owner, AlertDialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		
	}

}
