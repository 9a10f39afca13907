/*
 * Runs on its own thread while a press is held. Every 200 ms it posts message 0 to the activity's
 * handler until touchHeld turns false.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;

/**
 * 按住期间每200毫秒发送一次右移消息
 *
 */
class RepeatTickRunnable implements Runnable {
    final TetrisNetActivity activity;

    RepeatTickRunnable(TetrisNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TouchHoldListener sets and clears touchHeld. The flag is checked only before each sleep,
        // so one more message is still sent after release.
        while (activity.touchHeld) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogUtils.logInfo("right");
            Message msg = new Message();
            // TetrisNetHandler maps what 0 to moveRight.
            msg.what = 0;
            activity.handler.sendMessage(msg);
        }
    }
}
