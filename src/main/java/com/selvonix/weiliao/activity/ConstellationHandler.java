package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

/**
 * 1: obj is a topic-list answer and the data's "flag" its page flag; the list is updated.
 */
class ConstellationHandler extends MyHandler {
    final ConstellationActivity activity;

    ConstellationHandler(ConstellationActivity constellationActivity, Activity activity) {
        super(activity);
        this.activity = constellationActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1 && !activity.isFinishing()) {
            activity.handleTopicResponse((String) msg.obj, msg.getData().getString("flag"));
        }
    }
}
