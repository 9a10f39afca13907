/*
 * Passes the broadcast's "data" string extra to SettingActivity.handleLogoutResponse. A missing
 * extra arrives as null.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingDataReceiver extends BroadcastReceiver {
    final SettingActivity activity;

    SettingDataReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        activity.handleLogoutResponse(data);
    }
}
