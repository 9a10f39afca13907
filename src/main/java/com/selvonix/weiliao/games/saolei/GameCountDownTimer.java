/*
 * Drives the match clock. Each tick writes the remaining time to the player view, and when the
 * countdown ends it shows zero and ends the game as a timeout.
 */
package com.selvonix.weiliao.games.saolei;

import android.os.CountDownTimer;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.TimeFormatter;

class GameCountDownTimer extends CountDownTimer {
	final SaoLeiNetActivity activity;

	GameCountDownTimer(SaoLeiNetActivity activity, long millisInFuture,
			long countDownInterval) {
		// millisInFuture is the total time allowed, and countDownInterval is how often onTick
		// updates the display.
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// 游戏结束时
		LogUtils.logInfo("游戏结束");
		activity.personView.setTime(TimeFormatter.format(0L));
		// State is set before sendGameOver and finishGame(false) run.
		activity.finishedCount = 4;
		activity.gameActive = false;
		activity.gameOverTitle = "时间到！";
		activity.sendGameOver();
		activity.finishGame(false);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.personView.setTime(TimeFormatter.format(millisUntilFinished));
	}
}
