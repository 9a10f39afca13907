/*
 * Timer task that increments the activity's elapsedSeconds, then posts message 1 so the UI handler
 * refreshes the timer display.
 */
package com.selvonix.weiliao.games.fivechess;

import java.util.TimerTask;

/**
 * 五子棋游戏主活动 - 计时器任务
 *
 * 递增 elapsedSeconds，再通过 uiHandler 发送消息 1 更新计时器显示
 */
class FiveChessTickTask extends TimerTask {
    final FiveChessActivity activity;

    FiveChessTickTask(FiveChessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedSeconds++;
        activity.uiHandler.sendEmptyMessage(1);
    }
}
