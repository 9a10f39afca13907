/*
 * Cancel handler for the share popup. It asks the activity to play the given animation, and
 * startThrottledAnimation drops the request if the previous animation started less than 300 ms
 * earlier.
 */
package com.selvonix.weiliao.games.game2048;

import android.view.View;
import android.view.animation.Animation;

class ShareAnimationClickListener implements View.OnClickListener {

	final Animation animation;

	final TwozerofoureightActivity activity;

	ShareAnimationClickListener(TwozerofoureightActivity activity,
			Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onClick(View v) {
		activity.startThrottledAnimation(animation);

	}

}
