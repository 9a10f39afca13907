/*
 * Broadcast receiver that makes the photo activity's adapter redraw its grid whenever a broadcast
 * it is registered for arrives; it never reads the received intent.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhotoChangeReceiver extends BroadcastReceiver {
    final ShowAllPhotoActivity activity;

    PhotoChangeReceiver(ShowAllPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.photoAdapter.notifyDataSetChanged(); // 更新图片列表
    }
}
