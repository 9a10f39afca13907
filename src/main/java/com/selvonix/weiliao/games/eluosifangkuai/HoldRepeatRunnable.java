/*
 * Background loop that, while activity.touchHeld is true, waits 200 ms and then posts message 0.
 * GameMessageHandler turns that message into moveRight, so holding a touch keeps moving the piece.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;

class HoldRepeatRunnable implements Runnable {

    final TetrisActivity activity;

    HoldRepeatRunnable(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    // Repeats message 0 every 200 ms while the touch flag is held.
    @Override
    public void run() {
        // The flag is read before each wait, so a release during the wait still lets one more move
        // through.
        while (this.activity.touchHeld) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogUtils.logInfo("right");
            Message message = new Message();
            message.what = 0;
            this.activity.handler.sendMessage(message);
        }
    }

}
