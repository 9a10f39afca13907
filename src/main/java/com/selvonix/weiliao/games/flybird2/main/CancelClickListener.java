/*
 * Handles the cancel button of a dialog by dismissing that dialog, leaving the network game screen
 * otherwise unchanged.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;

/**
 * 取消按钮的监听
 */
final class CancelClickListener implements View.OnClickListener {
	final FlyBirdNetActivity activity;
	final Dialog dialog;
	
	CancelClickListener(FlyBirdNetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
