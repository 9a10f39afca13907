/*
 * Main-thread handler for five-in-a-row game events, keyed on msg.what. Message 0 ends a game:
 * msg.arg1 names the winner (1 for player1, 2 for player2), and the branch depends on whether a
 * uid is stored. A logged-in player1 win stops the clock, shows the result dialog, submits the
 * score and an encrypted achievement record. Messages 1 and 2 refresh the turn indicator, and
 * message 1 also hands control to aiHandler when player2 is to move.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MToast;

import java.util.Timer;

/**
 * 五子棋游戏主活动 - 游戏消息处理器
 *
 * 0=对局结束, 1=更新轮次并在轮到 player2 时通知 aiHandler, 2=更新轮次显示
 */
class FiveChessGameHandler extends Handler {
    final FiveChessActivity activity;

    FiveChessGameHandler(FiveChessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs before the switch, so the board screenshot is refreshed for every message,
        // including what values the switch ignores.
        activity.updateBoardScreenshot();
        Log.d("SingleGameActivity", "refresh action=" + msg.what);
        switch (msg.what) {
            case 0: {
                // A non-empty stored uid means a logged-in player; only that branch shows dialogs
                // and submits scores, while guests just get a toast.
                if (!"".equals(SharedPrefs.getString(activity, "uid"))) {
                    if (msg.arg1 == 1) {
                        activity.gameActive = false;
                        if (activity.clock != null) {
                            activity.clock.cancel();
                        }
                        // The cancelled Timer is replaced here because a cancelled java.util.Timer
                        // rejects schedule(); the restart listener later schedules its tick task
                        // on this new instance.
                        activity.clock = new Timer();
                        // Captured once so the share listener keeps the winning time even after a
                        // restart resets elapsedSeconds.
                        int seconds = activity.elapsedSeconds;
                        Dialog gameOverDialog = GetWidget.singleOverDialog(activity, "仅花了", String.valueOf(activity.elapsedSeconds) + "s");
                        if (!activity.isFinishing()) gameOverDialog.show();
                        gameOverDialog.findViewById(R.id.bt_single_game_over_start_game).setOnClickListener(new FiveChessRestartListener(this, gameOverDialog));
                        gameOverDialog.findViewById(R.id.bt_single_game_over_share).setOnClickListener(new FiveChessShareImageListener(this, gameOverDialog, seconds));
                        activity.submitScore();
                        activity.player1.addWin();
                        try {
                            AesCipher aes = new AesCipher();
                            // Picks one of three achievement records by winning time: 7 s takes
                            // the first branch, 25 s the second, and 45 s or more the else branch.
                            // Each record is the current Unix time in seconds plus fixed fields,
                            // AES-encrypted; any exception is swallowed, so a failed submission
                            // shows nothing.
                            if (activity.elapsedSeconds < 10) {
                                LogUtils.logError("10秒");
                                LoginUtils.submitAchievement(activity, aes.encrypt((int) (System.currentTimeMillis() / 1000) + ",22,-1"));
                            } else if (activity.elapsedSeconds < 30) {
                                LogUtils.logError("30秒");
                                LoginUtils.submitAchievement(activity, aes.encrypt((int) (System.currentTimeMillis() / 1000) + ",23,-1"));
                            } else {
                                LogUtils.logError("60秒");
                                LoginUtils.submitAchievement(activity, aes.encrypt((int) (System.currentTimeMillis() / 1000) + ",24,-1"));
                            }
                        } catch (Exception e) {
                        }
                    } else if (msg.arg1 == 2) {
                        activity.gameActive = false;
                        activity.showGameOver("白方胜！");
                        activity.player2.addWin();
                    }
                } else {
                    // Guests have their clock cancelled but not replaced, and no dialog is shown;
                    // only a toast and the win counter change.
                    if (activity.clock != null) {
                        activity.clock.cancel();
                    }
                    if (msg.arg1 == 1) {
                        MToast.show(activity, "恭喜你赢了，但未登录无法提交分数", Toast.LENGTH_SHORT);
                        activity.gameActive = false;
                        activity.player1.addWin();
                    } else if (msg.arg1 == 2) {
                        MToast.show(activity, "你输了", Toast.LENGTH_SHORT);
                        activity.gameActive = false;
                        activity.player2.addWin();
                    }
                }
                break;
            }
            case 1:
                activity.updateTurnIndicator(activity.game);
                // If the game reports that it is player2's turn, message 0 to aiHandler asks it to
                // compute and play player2's move.
                if (activity.game.getCurrentTurn() == activity.player2.getType()) {
                    activity.aiHandler.sendEmptyMessage(0);
                }
                break;
            case 2:
                activity.updateTurnIndicator(activity.game);
                break;
        }
    }
}
