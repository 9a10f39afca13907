/*
 * Click handler that closes the activity's share menu and stops any animation on its container,
 * then asks the activity to show the share preview.
 */
package com.selvonix.weiliao.games.fivechess;

import android.view.View;

class DismissAndResetClickListener implements View.OnClickListener {
	final FiveChessActivity activity;
	
	DismissAndResetClickListener(FiveChessActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.shareMenu.dismiss();
		activity.animationContainer.clearAnimation();
		activity.showSharePreview();
	}

}
