/*
 * Countdown that keeps the game's hint text telling players who speaks first, then switches it to
 * the voting prompt when time runs out.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.os.CountDownTimer;

class SpeakCountDownTimer extends CountDownTimer {
	SpeakCountDownTimer(CardAnimationListener cardAnimationListener,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.animationListener = cardAnimationListener;
	}

	final CardAnimationListener animationListener;

	@Override
	public void onFinish() {
		animationListener.gameActivity.hintText.setText("长按头像投票选出卧底");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Each tick writes the same text, so the remaining seconds are never displayed.
		animationListener.gameActivity.hintText.setText("从" + animationListener.index
				+ "号开始发言.");
	}
}
