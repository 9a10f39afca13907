package com.selvonix.weiliao.games.fivechess;

import java.util.TimerTask;

/**
 * 五子棋游戏主活动 - 重新开始后计时器每秒任务
 *
 * 发送消息1并递增 elapsedSeconds
 */
class FiveChessRestartTickTask extends TimerTask {
    final FiveChessRestartListener listener;

    FiveChessRestartTickTask(FiveChessRestartListener restartListener) {
        this.listener = restartListener;
    }

    @Override
    public void run() {
        // Runs on the Timer thread. It posts the refresh, then increments, so the UI may read
        // either value.
        listener.outer.activity.uiHandler.sendEmptyMessage(1);
        listener.outer.activity.elapsedSeconds++;
    }
}
