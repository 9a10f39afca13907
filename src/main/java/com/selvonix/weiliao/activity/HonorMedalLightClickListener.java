/*
 * Button listener inside a medal dialog. It asks the activity to light the medal at the stored
 * position, then closes the dialog.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class HonorMedalLightClickListener implements View.OnClickListener {
	final HonorMedalMyActivity activity;
	final int position;
	final Dialog dialog;
	HonorMedalLightClickListener(HonorMedalMyActivity activity, int position, Dialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.receiveHonor(position);
		dialog.dismiss();
	}
}
