/*
 * On a panel click it closes the more menu, stops any animation on its content, requests storage
 * permission, then opens the share dialog with the game icon and a pop transition.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.PermissionRequester;

class ExitPanelClickListener implements View.OnClickListener {
	final NetGameActivity activity;

	ExitPanelClickListener(NetGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.moreMenu.dismiss();
		activity.menuContent.clearAnimation();
		PermissionRequester.requestStoragePermission(activity);
		activity.showShareDialog(activity.gameIcon);
		activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
	}
}
