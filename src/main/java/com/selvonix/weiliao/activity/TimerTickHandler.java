package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

import com.selvonix.weiliao.utils.SharedPrefs;

/**
 * MainActivity's uiHandler. AutoSignTimer sends message 1 when the user has been online for an
 * hour: the hour is marked done and the daily sign-in is made.
 */
class TimerTickHandler extends Handler {
    final MainActivity activity;

    TimerTickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1 && !activity.isFinishing()) {
            SharedPrefs.savePref(activity, "one_hour", "1");
            if (!"".equals(SharedPrefs.getString(activity, "uid"))) {
                activity.requestSignIn();
            }
        }
    }
}
