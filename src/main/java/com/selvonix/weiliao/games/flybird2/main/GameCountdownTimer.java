/*
 * Counts down the network game's time limit: each tick writes the remaining time into the person
 * view, and when time runs out the round ends.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.os.CountDownTimer;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.TimeFormatter;

class GameCountdownTimer extends CountDownTimer {
    final FlyBirdNetActivity activity;

    GameCountdownTimer(FlyBirdNetActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        LogUtils.logInfo("游戏结束");
        this.activity.personView.setTime(TimeFormatter.format(0L));
        // On timeout the activity state is set before stopThreads and sendGameStart run, then
        // gameOverText is filled so finishGame(false) can show the time-up message.
        this.activity.finishedCount = 4;
        this.activity.exitGame = false;
        this.activity.stopThreads();
        this.activity.sendGameStart();
        this.activity.gameOverText = "时间到！";
        this.activity.finishGame(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.personView.setTime(TimeFormatter.format(millisUntilFinished));
    }
}
