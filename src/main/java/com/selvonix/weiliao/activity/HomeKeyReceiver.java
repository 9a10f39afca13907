package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * CLOSE_SYSTEM_DIALOGS: when the home or recent-apps key sends the app to the background, the
 * screen is marked as no longer in use.
 */
class HomeKeyReceiver extends BroadcastReceiver {
    final MainActivity activity;

    HomeKeyReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                activity.markScreenOff();
            }
        }
    }
}
