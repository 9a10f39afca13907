/*
 * Forwards screen power broadcasts to an optional callback, and ignores every broadcast until
 * setListener is called.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen on/off: SCREEN_ON and USER_PRESENT call the listener's onStart, SCREEN_OFF its onStop.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    private ActivityCallback listener;

    ScreenStateReceiver() {
    }

    void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        String action = intent.getAction();
        // Screen on and unlock both call onStart, so one wake-up can call it twice.
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            listener.onStart();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            listener.onStop();
        }
    }
}
