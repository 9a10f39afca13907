/*
 * Closes the login prompt dialog that AvatarClickListener2 shows when no user is logged in.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final AvatarClickListener2 parent;
	final Dialog dialog;

	DismissClickListener(AvatarClickListener2 listener, Dialog dialogFail) {

		parent = listener;
		dialog = dialogFail;
	}

	public void onClick(View v) {

		dialog.dismiss();
	}
}
