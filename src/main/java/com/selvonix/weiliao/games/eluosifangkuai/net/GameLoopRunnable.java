package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.os.Message;
import android.util.Log;

/**
 * 游戏主循环
 *
 */
class GameLoopRunnable implements Runnable {
    final TetrisNetActivity activity;

    GameLoopRunnable(TetrisNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.isRunning) {
            Message msg = new Message();
            // gameOverFlag 0 asks for a redraw. Any other value reports game over.
            if (activity.gameOverFlag == 0) {
                msg.what = 0x101; // 通知重绘
            } else {
                msg.what = 0x110;
            }
            activity.handler.sendMessage(msg);
Log.i("Thread run","yunxing22222");
            try {
                // The delay drops 25 ms per level within each 17-level cycle. level 1 sleeps
                // speedStep, and level 5 sleeps speedStep minus 100.
                Thread.sleep(activity.speedStep - (((activity.gameView.level % 17)-1) * 25));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if(activity.gameView.running) {
                activity.onGameTick();
            }
        }
    }
}
