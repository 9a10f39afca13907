/*
 * Closes the share popup, stops its content animation and then opens the screenshot share dialog
 * built by showImageDialog.
 */
package com.selvonix.weiliao.games.game2048;

import android.view.View;

class ShareDialogClickListener implements View.OnClickListener {

	final TwozerofoureightActivity activity;

	ShareDialogClickListener(TwozerofoureightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupContent.clearAnimation();

		activity.showImageDialog();

	}

}
