/*
 * Listener on the popup's background. A tap outside the content runs the same throttled out
 * animation as cancel.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.View;
import android.view.animation.Animation;

class PopupOutsideClickListener implements View.OnClickListener {

	final CoverWinActivity activity;
	final Animation animation;
	
	PopupOutsideClickListener(CoverWinActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}
	
	@Override
	public void onClick(View view) {
		activity.startPopupAnimation(animation);
	}

}
