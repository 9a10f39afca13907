/*
 * Animation callback that dismisses the activity's share menu once an animation ends. Start and
 * repeat events are ignored.
 */
package com.selvonix.weiliao.games.fivechess;

import android.view.animation.Animation;

class DismissOnAnimationEndListener implements Animation.AnimationListener {
	final FiveChessActivity activity;
	
	DismissOnAnimationEndListener(FiveChessActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Dismissing here keeps the menu on screen until the animation has finished.
	 */
	public void onAnimationEnd(Animation animation) {
		activity.shareMenu.dismiss();
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}

}
