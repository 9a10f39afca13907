/*
 * Handler that, for message code 1, formats the activity's elapsedSeconds and shows it on
 * personView; other codes are ignored.
 */
package com.selvonix.weiliao.games.game2048;

import android.os.Handler;
import android.os.Message;

import com.selvonix.weiliao.utils.TimeFormatter;

class TimerHandler extends Handler {
    final TwozerofoureightActivity activity;

    TimerHandler(final TwozerofoureightActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Seconds are turned into milliseconds before formatting, e.g. 75 seconds become
            // 75000.
            activity.personView.setTime(TimeFormatter.formatTime(activity.elapsedSeconds * 1000));
        }
    }
}
