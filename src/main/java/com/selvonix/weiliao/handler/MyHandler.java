package com.selvonix.weiliao.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Base handler of the screens: it runs on the main thread, whichever thread creates it.
 * The activity may be null (a fragment's handler made during field init).
 */
public class MyHandler extends Handler {

    public MyHandler(Activity activity) {
        super(activity != null ? activity.getMainLooper() : Looper.getMainLooper());
    }
}
