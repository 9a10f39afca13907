/*
 * Runs messages for the gift records screen. Message 0 from LoadMoreCheckRunnable marks the list
 * as having no more data, and message 1 from GiftDetailsLoadHandler passes the reply JSON to
 * handleGiftRecords.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class GiftDetailsHandler extends MyHandler {
    final GetGiftDetailsOtherActivity activity;

    GiftDetailsHandler(GetGiftDetailsOtherActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.listView.setLoadMoreText("没有更多数据了");
                break;
            case 1:
                String json = (String) msg.obj;
                // GiftDetailsLoadHandler sets pendingMode just before sending, so it carries that
                // request's refresh type.
                activity.handleGiftRecords(json, activity.pendingMode);
                break;
        }
    }
}
