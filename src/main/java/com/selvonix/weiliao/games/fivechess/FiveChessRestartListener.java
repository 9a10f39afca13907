/*
 * Restart button on the game-over dialog: it closes the dialog, clears the screenshot, resets the
 * game, step count and timer display, schedules a one-second tick on the activity's clock, and
 * redraws the board and player panel. It depends on FiveChessGameHandler having put a fresh Timer
 * in clock before the dialog was shown.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.TimeFormatter;

/**
 * 五子棋游戏主活动 - 重新开始按钮监听器
 *
 * 关闭对话框，重置游戏，重新启动计时器
 */
class FiveChessRestartListener implements View.OnClickListener {
    final FiveChessGameHandler outer;
    final Dialog dialog;

    FiveChessRestartListener(FiveChessGameHandler handler, Dialog dialog) {
        this.outer = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        outer.activity.boardShot.setImageBitmap(null);
        outer.activity.game.reset();
        outer.activity.gameActive = true;
        outer.activity.elapsedSeconds = 0;
        outer.activity.boardView.stepCount = 0;
        // elapsedSeconds is now 0, so the display is formatted from 0 ms.
        outer.activity.personView.setTime(TimeFormatter.format(outer.activity.elapsedSeconds * 1000));
        // Delay 0 makes the first tick run at once, so elapsedSeconds becomes 1 immediately and
        // then rises once per 1000 ms.
        outer.activity.clock.schedule(new FiveChessRestartTickTask(this), 0L, 1000L);
        outer.activity.updateTurnIndicator(outer.activity.game);
        outer.activity.prepareTurn(outer.activity.player1, outer.activity.player2);
        outer.activity.boardView.drawGame();
        // Logged-in players see their nickname with a step count of 0; guests see the guest label
        // instead.
        if (!"".equals(SharedPrefs.getString(outer.activity, "uid"))) {
            outer.activity.personView.setMyData(outer.activity.nickName + "\n" + "步数：" + "0");
        } else {
            outer.activity.personView.setMyData("游客\n步数：0");
        }
    }
}
