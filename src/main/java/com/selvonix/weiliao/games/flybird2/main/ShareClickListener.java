/*
 * On click, switches the network game activity back to its main view, unless the activity is
 * already finishing.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final FlyBirdNetActivity activity;
	ShareClickListener(FlyBirdNetActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (!activity.isFinishing()) {
			activity.switchToMainView();
		}
	}
}
