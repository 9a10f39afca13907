/*
 * Click handler that hands the Animation fixed at construction to the activity's playAnimation on
 * each click.
 */
package com.selvonix.weiliao.games.fivechess;

import android.view.View;
import android.view.animation.Animation;

class StartAnimationClickListener implements View.OnClickListener {
	final FiveChessActivity activity;
	final Animation animation;
	
	StartAnimationClickListener(FiveChessActivity activity, Animation animation){
		this.activity = activity;
		this.animation = animation;
	}
	
	@Override
	public void onClick(View v) { 
		activity.playAnimation(animation); 
	}

	
}
