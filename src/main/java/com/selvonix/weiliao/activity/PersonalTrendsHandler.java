/*
 * Main-thread message handler for PersonalTrendsActivity. Message 0 sets the list footer's
 * load-more text. Message 2 passes a response string from msg.obj to handleResponse together with
 * the activity's current requestTag.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

class PersonalTrendsHandler extends Handler {
    private final PersonalTrendsActivity activity;

    PersonalTrendsHandler(PersonalTrendsActivity activity) {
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
                // The cast relies on the sender putting a String in obj, as
                // PersonalTrendsResponseHandler does.
                String result = (String) msg.obj;
                activity.handleResponse(result, activity.requestTag);
                break;
            default:
                break;
        }
    }
}
