/*
 * Turns numeric messages from the background loops and timers into UI work. Messages 0, 1 and 2
 * move the piece right, left and down, 257 redraws gameView, 272 ends the game and 1000 refreshes
 * the time shown in personView. Any other code is ignored.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.TimeFormatter;

class GameMessageHandler extends MyHandler {

    final TetrisActivity activity;

    GameMessageHandler(TetrisActivity tetrisActivity, Activity owner) {
        super(owner);
        this.activity = tetrisActivity;
    }


    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.activity.moveRight();
                return;
            case 1:
                this.activity.moveLeft();
                return;
            case 2:
                this.activity.moveDown();
                return;
            case 257:
                this.activity.gameView.invalidate();
                LogUtils.logInfo(this.activity.state + "块准备下降5");
                return;
            case 272:
                LogUtils.logInfo("提交分数");
                // Clearing inputEnabled stops BlockDropRunnable's loop, which may already have
                // sent more 272 messages before it sees the change.
                this.activity.inputEnabled = false;
                if (this.activity.timer != null) {
                    this.activity.timer.cancel();
                }
                // canSubmit is a one-shot guard, so the score is submitted and the game-over
                // dialog shown at most once, however many 272 messages arrive.
                if (this.activity.canSubmit) {
                    this.activity.canSubmit = false;
                    this.activity.submitScore();
                    try {
                        this.activity.showGameOverDialog();
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
            case 1000:
                // elapsedTime counts seconds, so 75 becomes 75000 ms before it is formatted.
                this.activity.personView.setTime(TimeFormatter.formatTime(this.activity.elapsedTime * 1000));
                return;
            default:
                return;
        }
    }

}
