/*
 * Click handler that closes the share menu and clears the container's animation. It shares the
 * activity's image file if one is set, then applies the pop enter and exit transition.
 */
package com.selvonix.weiliao.games.fivechess;

import android.view.View;
import com.selvonix.weiliao.R;

class ExitActivityClickListener implements View.OnClickListener {
	final FiveChessActivity activity;
	
	ExitActivityClickListener(FiveChessActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.shareMenu.dismiss();
		activity.animationContainer.clearAnimation();
		
		// With no image file set, sharing is skipped, but the menu is still closed and the
		// transition still applied.
		if( activity.shareImageFile != null){
			activity.shareImage(activity.shareImageFile);
		}
		
 		activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
	}

}
