/*
 * Broadcast receiver that forwards the data string extra of each received intent to
 * GameHallActivity.handleEnterRoomResult on the main thread, where onReceive runs.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.app.MyApp;

class GameHallMessageReceiver extends BroadcastReceiver {
    final GameHallActivity activity;

    GameHallMessageReceiver(GameHallActivity gameHallActivity) {
        this.activity = gameHallActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Enter-room results are dropped while MyApp.isPkBusy is set.
        if (!MyApp.isPkBusy) {
            this.activity.handleEnterRoomResult(intent.getStringExtra("data"));
        }
    }
}
