/*
 * Animation listener that dismisses the activity's moreMenu once the attached animation ends;
 * start and repeat events do nothing, so the menu stays open until the end.
 */
package com.selvonix.weiliao.activity;

import android.view.animation.Animation;

class DismissOnAnimationEnd implements Animation.AnimationListener {
	final NetGameActivity activity;

	DismissOnAnimationEnd(NetGameActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.moreMenu.dismiss();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
