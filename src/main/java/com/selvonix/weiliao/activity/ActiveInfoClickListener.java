/*
 * Click handler that first dismisses its dialog and then asks the owning activity to submit its
 * info.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class ActiveInfoClickListener implements View.OnClickListener {
	final ActiveInfoActivity activity;
	final Dialog dialog;

	ActiveInfoClickListener(ActiveInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.submitInfo();
	}
}
