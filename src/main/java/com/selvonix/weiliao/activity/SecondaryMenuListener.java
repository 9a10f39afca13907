/*
 * Item handler for the ad floating button, like NetGameMenuListener but without the fragment menu.
 * Item 1 closes the page with a slide transition, 2 reloads the game URL from the intent, and 3
 * requests storage permission and opens the share dialog. Each of these first hides
 * adSuspendButton; any other number does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.WebUtils;
import com.selvonix.weiliao.view.SuspendMenuListener;

class SecondaryMenuListener implements SuspendMenuListener {
	final NetGameActivity activity;

	SecondaryMenuListener(NetGameActivity activity) {
		this.activity = activity;
	}

	public void onMenuOpen(int state) {
	}

	public void onMenuItemSelected(int item) {
		switch(item) {
			case 1:
				activity.adSuspendButton.hide();
				if(activity.webView.canGoBack()) {
					activity.webView.goBack();
				}

				activity.finish();
				activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
				break;
			case 2:
				activity.adSuspendButton.hide();
				WebUtils.loadPage(activity, activity.webView, activity.getIntent().getStringExtra("game_url"), false);
				break;
			case 3:
				activity.adSuspendButton.hide();
				PermissionRequester.requestStoragePermission(activity);
				activity.showShareDialog(activity.gameIcon);
				activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
		}

	}
}
