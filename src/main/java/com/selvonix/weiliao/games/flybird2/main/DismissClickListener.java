/*
 * Dismisses the dialog passed at construction when its view is clicked, and changes no game or
 * activity state.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final FlyBirdNetActivity activity;
	final Dialog dialog;
	DismissClickListener(FlyBirdNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
