/*
 * Broadcast receiver that, for any intent it gets, tells the album's imageAdapter its data changed
 * so the grid redraws; the intent's contents are not read.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumReceiver extends BroadcastReceiver {
    final AlbumActivity activity;

    AlbumReceiver(AlbumActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.imageAdapter.notifyDataSetChanged();
    }
}
