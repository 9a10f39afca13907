/*
 * Timer task that increments the activity's elapsedSeconds first, then posts message 1 to
 * uiHandler, so the posted tick follows the new count.
 */
package com.selvonix.weiliao.games.fivechess;

import java.util.TimerTask;

/**
 * 五子棋游戏主活动 - 记录游戏时长任务
 *
 * 递增 elapsedSeconds，再发送消息1到UI线程
 */
class FiveChessElapsedTask extends TimerTask {
    final FiveChessActivity activity;

    FiveChessElapsedTask(FiveChessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedSeconds++;
        activity.uiHandler.sendEmptyMessage(1);
    }
}
