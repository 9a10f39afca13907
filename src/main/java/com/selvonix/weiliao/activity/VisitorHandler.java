/*
 * Handles UI updates for the visitor list on the creating thread's looper. Message 0 sets the
 * load-more text to the no-more-data notice. Message 2 passes the response body and the activity's
 * pendingKey to handleResponse, and other codes are ignored.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

class VisitorHandler extends Handler {
    final VisitorNewActivity activity;

    VisitorHandler(VisitorNewActivity activity) {
        super();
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
                String body = (String) msg.obj;
                activity.handleResponse(body, activity.pendingKey);
                break;
        }
    }
}
