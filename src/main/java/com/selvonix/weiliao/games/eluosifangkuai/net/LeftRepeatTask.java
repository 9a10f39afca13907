/*
 * Runs on its own thread and sends message 1 to the activity's handler every 200 ms while
 * activity.touchHeld stays true. The handler processes each message on its own thread.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;

/**
 * 按住期间每200毫秒发送一次消息 1 (left)
 *
 */
class LeftRepeatTask implements Runnable {
    final TetrisNetActivity activity;

    LeftRepeatTask(TetrisNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is checked before the sleep, so a release during the sleep still lets one more
        // message go.
        while (activity.touchHeld) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogUtils.logInfo("left");
            // A new Message is built each time, because a sent Message belongs to the queue until
            // it is handled.
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);
        }
    }
}
