package com.selvonix.weiliao.games.eluosifangkuai;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;

/**
 * Runs on its own thread and posts message 2, which GameMessageHandler turns into moveDown.
 */
class DownHoldRunnable implements Runnable {

    final TetrisActivity activity;

    DownHoldRunnable(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    // Repeats message 2 every 200 ms while the touch flag is held.
    @Override
    public void run() {
        while (this.activity.touchHeld) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogUtils.logInfo("down");
            Message message = new Message();
            message.what = 2;
            this.activity.handler.sendMessage(message);
        }
    }

}
