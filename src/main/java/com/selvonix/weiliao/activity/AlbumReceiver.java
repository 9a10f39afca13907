package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumReceiver extends BroadcastReceiver {
    final AlbumActivity activity;

    AlbumReceiver(AlbumActivity albumactivity) {
        super();
        activity = albumactivity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.imageAdapter.notifyDataSetChanged();
    }
}
