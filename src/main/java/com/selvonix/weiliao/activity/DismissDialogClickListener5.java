/*
 * On click, closes the dialog passed in; nothing in NewsRemindActivity is changed by the click.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener5 implements View.OnClickListener {

	final NewsRemindActivity activity;
	final Dialog dialog;

	DismissDialogClickListener5(NewsRemindActivity newsRemindActivity,
			Dialog dialog) {
		this.activity = newsRemindActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
