package com.selvonix.weiliao.games.fivechess;

import android.view.View;

class ExitActivityClickListener implements View.OnClickListener {
	final FiveChessActivity activity;
	
	ExitActivityClickListener(FiveChessActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.shareMenu.dismiss();
		// The menu is closed and the animation cleared first. Sharing happens only when an image
		// file exists.
		activity.animationContainer.clearAnimation();
		
		if( activity.shareImageFile != null){
			activity.shareImage(activity.shareImageFile);
		}
		
 		activity.overridePendingTransition(2131034177, 2131034179);
	}

}
