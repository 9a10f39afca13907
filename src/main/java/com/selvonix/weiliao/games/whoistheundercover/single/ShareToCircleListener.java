/*
 * Closes the share popup at once, without the out animation, then opens the game-circle share
 * dialog.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.View;

class ShareToCircleListener implements View.OnClickListener {

	final CoverWinActivity activity;
	
	ShareToCircleListener(CoverWinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.popupWindow.dismiss();
		activity.popupContent.clearAnimation();
		
		activity.showShareDialog();
	}

}
