/*
 * Maps the floating menu's item numbers to actions: 1 closes the game page with a slide
 * transition, 2 reloads the game URL, 3 shows the menu layout with the week, month and total
 * fragments, and 4 opens sharing. Every listed item first hides suspendButton; any other number
 * does nothing.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.WebUtils;
import com.selvonix.weiliao.view.SuspendMenuListener;

class NetGameMenuListener implements SuspendMenuListener {
	final NetGameActivity activity;

	NetGameMenuListener(NetGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuOpen(int i) {

	}

	@Override
	public void onMenuItemSelected(int item) {
		switch (item) {
			case 1:
				activity.suspendButton.hide();
				if (activity.webView.canGoBack())
					activity.webView.goBack();
				activity.finish();
				activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
				break;
			case 2:
				activity.suspendButton.hide();
				WebUtils.loadPage(activity, activity.webView, activity.getIntent().getStringExtra("game_url"), false);
				break;
			case 3:
				// The first open only sets loaded. Each later open clears and refreshes all three
				// fragments, so their data reloads on every reopen after the first.
				if (activity.loaded) {
					activity.weekFragment.clearData();
					activity.weekFragment.refresh();
					activity.monthFragment.clearData();
					activity.monthFragment.refresh();
					activity.totalFragment.clearData();
					activity.totalFragment.refresh();
				}
				else activity.loaded = true;
				activity.suspendButton.hide();
				activity.menuLayout.setVisibility(View.VISIBLE);
				// menuVisible records that the layout is now showing.
				activity.menuVisible = true;
				break;
			case 4:
				activity.suspendButton.hide();
				// Storage permission is requested before the share dialog opens.
				PermissionRequester.requestStoragePermission(activity);
				activity.showShareDialog(activity.gameIcon);
				activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
				break;
		}
	}
}
