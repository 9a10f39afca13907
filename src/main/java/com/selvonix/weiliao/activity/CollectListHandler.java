/*
 * UI-thread handler for the collection list. On message 0, the first call creates a
 * GameCollectAdapter2 over collectList and binds it to listView. Later 0 messages only notify that
 * adapter, and other codes are ignored.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.adapter.GameCollectAdapter2;
import com.selvonix.weiliao.handler.MyHandler;

class CollectListHandler extends MyHandler {

    private final CollectListActivity activity;

    CollectListHandler(CollectListActivity activity, Activity currentActivity) {
        super(currentActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // loadingState holds the bound adapter, so null means nothing has been bound yet.
                if (activity.loadingState == null) {
                    // userId must not be null. The third adapter argument is true only for an
                    // empty userId: "" gives true, while "42" gives false.
                    if (!activity.userId.equals("")) {
                        activity.loadingState = new GameCollectAdapter2(activity, activity.collectList, false, false, "");
                        activity.listView.setAdapter(activity.loadingState);
                    } else {
                        activity.loadingState = new GameCollectAdapter2(activity, activity.collectList, true, false, "");
                        activity.listView.setAdapter(activity.loadingState);
                    }
                } else {
                    activity.loadingState.notifyDataSetChanged();
                }
                break;
        }
    }
}
