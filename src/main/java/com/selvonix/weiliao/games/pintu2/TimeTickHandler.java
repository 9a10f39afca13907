package com.selvonix.weiliao.games.pintu2;

import android.os.Handler;
import android.os.Message;

import com.selvonix.weiliao.utils.TimeFormatter;

/**
 * 计时器
 */
class TimeTickHandler extends Handler {

    final PuzzleImgActivity activity;
    
    TimeTickHandler(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                // elapsedSeconds counts seconds and is scaled to milliseconds, e.g. 65 ticks give 65000
                // ms. Only what 0 is handled.
                activity.personView.setTime(TimeFormatter.formatTime(activity.elapsedSeconds * 1000));
                break;
        }

    }
}
