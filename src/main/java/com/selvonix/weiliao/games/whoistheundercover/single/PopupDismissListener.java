/*
 * Closes the share popup once its out animation finishes, so the popup stays visible while the
 * animation plays. Start and repeat events are ignored.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.animation.Animation;

/** 弹窗退出动画监听 */
class PopupDismissListener implements Animation.AnimationListener {

	final CoverWinActivity activity;
	
	PopupDismissListener(CoverWinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.popupWindow.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
