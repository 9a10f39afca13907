/*
 * Timer task scheduled by FiveChessStartListener that posts message 1 to the activity's uiHandler,
 * then increments elapsedSeconds by one.
 */
package com.selvonix.weiliao.games.fivechess;

import java.util.TimerTask;

/**
 * 五子棋游戏主活动 - 开始游戏后计时器每秒任务
 *
 * 发送消息1并递增 elapsedSeconds
 */
class FiveChessStartTickTask extends TimerTask {
    final FiveChessStartListener listener;

    FiveChessStartTickTask(FiveChessStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.uiHandler.sendEmptyMessage(1);
        listener.activity.elapsedSeconds++;
    }
}
