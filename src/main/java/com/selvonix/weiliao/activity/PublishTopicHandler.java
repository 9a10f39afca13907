/*
 * Routes publish-screen messages to the activity: 0 reloads the topic list and 1 refreshes the
 * image grid if its adapter exists; other codes reach only the base handler.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class PublishTopicHandler extends MyHandler {
    final PublishTopicActivity activity;

    PublishTopicHandler(PublishTopicActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.refreshTopicList();
                break;
            case 1:
                if (activity.imageAdapter != null) {
                    activity.imageAdapter.notifyDataSetChanged();
                }
                break;
        }
        // The base handler runs after the switch here, while the other handlers call it first.
        super.handleMessage(message);
    }
}
