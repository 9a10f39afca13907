/*
 * A click listener that dismisses the dialog passed to its constructor on each tap.
 */
package com.selvonix.weiliao.utils;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
	final Dialog dialog;

	DismissClickListener2(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
