/*
 * Runs on the Handler's looper and turns message 1 into the clock text. elapsedSeconds is
 * converted to milliseconds and formatted by TimeFormatter, for example 75 seconds becomes 75000
 * ms. Other messages are ignored.
 */
package com.selvonix.weiliao.games.saolei;

import android.os.Handler;
import android.os.Message;

import com.selvonix.weiliao.utils.TimeFormatter;

class TimeHandler extends Handler {
    SaoLeiActivity activity;

    TimeHandler(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String elapsedTime = TimeFormatter.formatTime(activity.elapsedSeconds * 1000);
            activity.personView.setTime(elapsedTime);
        }
    }
}
