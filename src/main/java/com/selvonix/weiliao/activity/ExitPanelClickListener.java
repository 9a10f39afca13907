package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.utils.PermissionRequester;

class ExitPanelClickListener implements View.OnClickListener {
	final NetGameActivity activity;

	ExitPanelClickListener(NetGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Closes the more-menu and stops its animation, then runs the same share steps as floating
		// menu item 4.
		activity.moreMenu.dismiss();
		activity.menuContent.clearAnimation();
		PermissionRequester.requestStoragePermission(activity);
		activity.showShareDialog(activity.gameIcon);
		activity.overridePendingTransition(2131034177, 2131034179);
	}
}
