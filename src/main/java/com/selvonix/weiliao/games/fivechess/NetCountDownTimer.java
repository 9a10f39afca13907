/*
 * Countdown for a networked game. Each tick shows the remaining milliseconds on the player panel.
 * When time runs out it forces the display to zero, sets finishedCount to 4, clears isHost, sends
 * a leave-room request and shows the game-over screen with a time-up message.
 */
package com.selvonix.weiliao.games.fivechess;

import android.os.CountDownTimer;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.TimeFormatter;

/**
 * 五子棋网络版 - 倒计时定时器
 *
 * onTick   → 更新剩余时间显示
 * onFinish → 时间清零，离开房间并以「时间到！」显示结束界面
 */
class NetCountDownTimer extends CountDownTimer {
    final FiveChessNetActivity activity;

    NetCountDownTimer(FiveChessNetActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        LogUtils.logInfo("游戏结束");
        // CountDownTimer does not deliver a tick at exactly zero, so the display is set to 0 here.
        activity.personView.setTime(TimeFormatter.format(0L));
        activity.finishedCount = 4;
        activity.isHost = false;
        activity.sendLeaveRoom();
        // gameOverText is set before showGameOver so the game-over screen reads the time-up
        // message.
        activity.gameOverText = "时间到！";
        activity.showGameOver(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.personView.setTime(TimeFormatter.format(millisUntilFinished));
    }
}
