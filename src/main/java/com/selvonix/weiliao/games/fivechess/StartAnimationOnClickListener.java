/*
 * Click handler that passes its stored Animation to the activity's playAnimation, the same as
 * StartAnimationClickListener.
 */
package com.selvonix.weiliao.games.fivechess;

import android.view.View;
import android.view.animation.Animation;

class StartAnimationOnClickListener implements View.OnClickListener {
	final FiveChessActivity activity;
	final Animation animation;
	
	StartAnimationOnClickListener(FiveChessActivity activity, Animation animation){
		this.activity = activity;
		this.animation = animation;
	}
	
	public void onClick(View v) {
		activity.playAnimation(animation);
	}

}
