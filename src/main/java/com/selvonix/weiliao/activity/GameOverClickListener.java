/*
 * Exit-button handler for the registration success dialog. It saves status "0", starts
 * MainActivity with is_login_susess set to "2", dismisses the dialog and then finishes the
 * registration screen.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.utils.SharedPrefs;

class GameOverClickListener implements View.OnClickListener {
	final Dialog dialog;

	final RegisterFinishUpdateResponseHandler owner;

	GameOverClickListener(RegisterFinishUpdateResponseHandler owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		SharedPrefs.savePref(owner.registerActivity, "status", "0");

		Intent i = new Intent();
		i.putExtra("is_login_susess", "2");
		i.setClass(owner.registerActivity, MainActivity.class);
		owner.registerActivity.startActivity(i);
		dialog.dismiss();
		owner.registerActivity.finish();
	}
}
