/*
 * FlowerListActivity's message handler. Message what=0 sets the load-more text to "没有更多数据".
 * Message what=2 passes the response string and the activity's userId to handleFlowerResponse.
 * Other codes, including 1, are ignored.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

class FlowerListMessageHandler extends Handler {

    final FlowerListActivity activity;

    FlowerListMessageHandler(FlowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.listView.setLoadMoreText("没有更多数据");
                break;
            case 2:
            String content = (String) msg.obj;
            activity.handleFlowerResponse(content, activity.userId);
            break;
        }
    }
}
