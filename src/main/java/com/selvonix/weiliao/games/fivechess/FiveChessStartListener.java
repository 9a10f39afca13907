/*
 * Start button on the opening dialog: it marks the game active, clears the screenshot, resets the
 * game, replaces the clock with a fresh Timer, zeroes the elapsed time and step count, and
 * schedules a one-second tick. It then refreshes the turn indicator, prepares the two players'
 * turn, redraws the board and fills the player panel from stored login data.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.TimeFormatter;

import java.util.Timer;

/**
 * 五子棋游戏主活动 - 开始游戏点击监听器
 *
 * 关闭对话框，重置棋局，启动计时器，更新UI和玩家信息
 */
class FiveChessStartListener implements View.OnClickListener {
    final FiveChessActivity activity;
    final Dialog dialog;

    FiveChessStartListener(FiveChessActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.gameActive = true;
        activity.boardShot.setImageBitmap(null);
        activity.game.reset();

        // A cancelled java.util.Timer cannot take new tasks, so the old one is cancelled to stop
        // its ticks and a new Timer is created for this game.
        if (activity.clock != null) {
            activity.clock.cancel();
        }
        activity.clock = new Timer();
        activity.elapsedSeconds = 0;
        activity.boardView.stepCount = 0;
        activity.personView.setTime(TimeFormatter.format(activity.elapsedSeconds * 1000));
        // Delay 0 and period 1000 ms: the first tick runs at once, moving elapsedSeconds to 1, and
        // then once every second.
        activity.clock.schedule(new FiveChessStartTickTask(this),
                0L, 1000L);

        activity.updateTurnIndicator(activity.game);
        activity.prepareTurn(activity.player1, activity.player2);
        activity.boardView.drawGame();

        // With a stored uid the panel shows the nickname, step count 0 and the stored portrait;
        // guests get the guest label and no icon change.
        if (!"".equals(SharedPrefs.getString(activity, "uid"))) {
            activity.personView.setMyData(activity.nickName + "\n" + "步数：" + "0");
            activity.personView.setIcon(SharedPrefs.getString(activity, "portrait"));
        } else {
            activity.personView.setMyData("游客\n步数：0");
        }
    }
}
