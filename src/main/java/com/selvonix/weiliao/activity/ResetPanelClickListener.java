/*
 * Panel click that closes the more menu, clears the animation on its content, then shows the
 * screenshot dialog.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class ResetPanelClickListener implements View.OnClickListener {
	final NetGameActivity activity;

	ResetPanelClickListener(NetGameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.moreMenu.dismiss();
		activity.menuContent.clearAnimation();
		activity.showScreenshotDialog();
	}
}
