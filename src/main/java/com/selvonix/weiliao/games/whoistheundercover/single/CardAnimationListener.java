/*
 * When a card animation ends, starts a speaking countdown that carries this player index along, so
 * SpeakCountDownTimer can name who speaks first.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.animation.Animation;

import com.selvonix.weiliao.utils.LogUtils;

class CardAnimationListener implements Animation.AnimationListener {
	CardAnimationListener(CoverGameActivity coverGameActivity, int index) {
		this.gameActivity = coverGameActivity;
		this.index = index;
	}

	final CoverGameActivity gameActivity;
	final int index;

	@Override
	public void onAnimationEnd(Animation animation) {
		LogUtils.logInfo("结束了");
		// 15000 ms in total with 1000 ms ticks gives about fifteen onTick updates before onFinish
		// switches the hint to voting.
		new SpeakCountDownTimer(this, 15000, 1000).start();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		LogUtils.logInfo("重复了");
	}

	@Override
	public void onAnimationStart(Animation animation) {
		LogUtils.logInfo("开始了");
	}
}
