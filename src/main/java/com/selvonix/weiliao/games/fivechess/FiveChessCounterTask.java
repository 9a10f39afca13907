/*
 * Timer task that, on each run, posts message 1 to the activity's uiHandler and then increments
 * the activity's elapsedSeconds counter.
 */
package com.selvonix.weiliao.games.fivechess;

import java.util.TimerTask;

/**
 * 五子棋游戏主活动 - 计时器任务
 *
 * 发送消息1到UI线程并递增 elapsedSeconds
 */
class FiveChessCounterTask extends TimerTask {
    final FiveChessActivity activity;

    FiveChessCounterTask(FiveChessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(1);
        activity.elapsedSeconds++;
    }
}
