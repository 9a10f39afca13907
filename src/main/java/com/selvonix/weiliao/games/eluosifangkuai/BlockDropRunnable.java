/*
 * Runs the game's drop loop on a background thread for as long as activity.inputEnabled is true.
 * Each pass posts 257 (redraw) or, once gameOverFlag is non-zero, 272 (end game) to
 * activity.handler. It then sleeps for the level-based delay, calls activity.onTick when the
 * activity is not finishing and gameView.running is set, and increments activity.state.
 * GameMessageHandler clears inputEnabled when it handles 272, and that ends this loop.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;

class BlockDropRunnable implements Runnable {

    final TetrisActivity activity;

    BlockDropRunnable(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    @Override
    public void run() {
        while (this.activity.inputEnabled) {
            if (this.activity.isFinishing()) {
                continue;
            } else {
                Message message = new Message();
                // A zero gameOverFlag means play goes on; any other value asks the UI thread to
                // end the game.
                if (this.activity.gameOverFlag == 0) {
                    message.what = 257;
                } else {
                    message.what = 272;
                }
                this.activity.handler.sendMessage(message);
                LogUtils.logInfo(this.activity.state + "块准备下降1");
                // Drop delay shrinks by 25 ms per level, cycling every 17 levels.
                try {
                    // e.g. with speedStep 500: level 3 gives 500 - 2*25 = 450 ms, level 1 gives
                    // 500 ms, and level 17 (level % 17 = 0) gives 525 ms.
                    Thread.sleep(this.activity.speedStep - ((this.activity.gameView.level % 17) - 1) * 25);
                } catch (InterruptedException unused) {
                }
                LogUtils.logInfo(this.activity.state + "块准备下降2");
                // onTick runs on this background thread, not the UI thread. While gameView.running
                // is false, the loop keeps sending redraws but nothing drops.
                if (!this.activity.isFinishing() && this.activity.gameView.running) {
                    this.activity.onTick();
                }
                LogUtils.logInfo(this.activity.state + "块准备下降4");
                this.activity.state++;
            }
        }
    }

}
