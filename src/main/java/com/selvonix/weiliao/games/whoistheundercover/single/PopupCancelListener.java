/*
 * Cancel view of the share popup. It runs the out animation through startPopupAnimation, so clicks
 * within 300 ms are ignored.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.View;
import android.view.animation.Animation;

class PopupCancelListener implements View.OnClickListener {

	final CoverWinActivity activity;
	final Animation animation;
	
	PopupCancelListener(CoverWinActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}
	
	@Override
	public void onClick(View view) {
		activity.startPopupAnimation(animation);
	}

}
