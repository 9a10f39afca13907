/*
 * Message handler for PhotoWallActivity, built on MyHandler with the wrapped activity. Message 0,
 * sent by PhotoWallListResponseHandler after a reload, writes the static photoCount into the tip
 * text and refreshes the adapter when one exists.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class PhotoWallHandler extends MyHandler {
    private final PhotoWallActivity activity;

    PhotoWallHandler(PhotoWallActivity activity, Activity wrappedActivity) {
        super(wrappedActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.tipText.setText("照片(" + PhotoWallActivity.photoCount + "张)");
                if (activity.photoAdapter != null) {
                    activity.photoAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
