/*
 * Click listener tied to one dialog on the my-medals screen: clicking the view it is attached to
 * dismisses that dialog.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
	final HonorMedalMyActivity activity;
	final Dialog dialog;
	DismissDialogClickListener2(HonorMedalMyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
