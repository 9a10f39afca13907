/*
 * Counts down a networked round and writes the remaining time into the game person view on each
 * tick. When time runs out it shows zero, sets finishedCount to 4, clears isSolo and sets the
 * time-up game-over text. It then sends the finish packet and submits the score with false.
 */
package com.selvonix.weiliao.games.pintu2;

import android.os.CountDownTimer;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.TimeFormatter;

/**
 * 游戏计时器（倒计时）
 *
 */
class GameCountDownTimer extends CountDownTimer {

    final PuzzleImgNetActivity activity;
    
    GameCountDownTimer(PuzzleImgNetActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        LogUtils.logInfo("游戏结束");
        
        activity.gamePersonView.setTime(TimeFormatter.formatTime(0L));
        
        activity.finishedCount = 4;
        activity.isSolo = false;
        activity.gameOverText = "时间到！";
        activity.sendFinishPacket();
        activity.submitScore(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.gamePersonView.setTime(TimeFormatter.formatTime(millisUntilFinished));
    }
}
