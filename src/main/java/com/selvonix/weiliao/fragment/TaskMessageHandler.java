/*
 * Dispatches TaskFragment's messages after MyHandler's own handling: message 0 sets the list's
 * load-more footer text to say there is no more data, and message 1 passes the reply text in obj
 * to applyTaskResponse together with the fragment's current refreshMode.
 */
package com.selvonix.weiliao.fragment;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class TaskMessageHandler extends MyHandler {
    final TaskFragment fragment;

    TaskMessageHandler(TaskFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.fragment.listView.setLoadMoreText("没有更多数据了");
                break;
            case 1:
                String content = (String) message.obj;
                fragment.applyTaskResponse(content, fragment.refreshMode);
                break;
        }
    }

}
