/*
 * FeelingActivity's message handler. Message what=0 sets the list's load-more text to "没有更多数据了".
 * Message what=1 passes the response string and the activity's lastRequestType to
 * handleTopicResponse.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class FeelingMessageHandler extends MyHandler {

    final FeelingActivity activity;

    FeelingMessageHandler(FeelingActivity activity, Activity context) {
        super(context);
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
                String content = (String)msg.obj;
                // lastRequestType is set by FeelingLoadResponseHandler just before it sends this
                // message.
                activity.handleTopicResponse(content, activity.lastRequestType);
                break;
        }
    }
}
