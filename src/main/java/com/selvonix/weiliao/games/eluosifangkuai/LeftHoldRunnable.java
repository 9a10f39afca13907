package com.selvonix.weiliao.games.eluosifangkuai;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;

/**
 * Runs on its own thread and posts message 1, which GameMessageHandler turns into moveLeft.
 */
class LeftHoldRunnable implements Runnable {

    final TetrisActivity activity;

    LeftHoldRunnable(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    // Repeats message 1 every 200 ms while the touch flag is held.
    @Override
    public void run() {
        while (this.activity.touchHeld) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogUtils.logInfo("left");
            Message message = new Message();
            message.what = 1;
            this.activity.handler.sendMessage(message);
        }
    }

}
