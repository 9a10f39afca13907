package com.selvonix.weiliao.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Base handler of the screens: it runs on the main thread, whichever thread creates it.
 * It is made during field init, before the activity is attached, and the activity may be null.
 */
public class MyHandler extends Handler {

    public MyHandler(Activity activity) {
        super(Looper.getMainLooper());
    }
}
