/*
 * Main-thread handler that refreshes the player panel's timer when it receives message 1, the
 * message every tick task in this package posts. Other what values are ignored.
 */
package com.selvonix.weiliao.games.fivechess;

import android.os.Handler;
import android.os.Message;

import com.selvonix.weiliao.utils.TimeFormatter;

/**
 * 五子棋游戏主活动 - UI 线程定时消息处理器
 *
 * what=1 → 更新计时器显示为 TimeFormatter.format(elapsedSeconds*1000)
 */
class FiveChessTimerHandler extends Handler {
    final FiveChessActivity activity;

    FiveChessTimerHandler(FiveChessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Seconds are converted to milliseconds for TimeFormatter; 65 elapsed seconds
                // become 65000 ms.
                activity.personView.setTime(TimeFormatter.format(activity.elapsedSeconds * 1000));
                break;
        }
    }
}
