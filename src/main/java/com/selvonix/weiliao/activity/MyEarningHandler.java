/*
 * Forwards message what 0 to the activity's fillEarnings, casting obj to a String;
 * MyEarningResponseHandler2 posts the raw reply body in exactly that form.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class MyEarningHandler extends MyHandler {
    final MyEarningActivity activity;

    MyEarningHandler(MyEarningActivity myEarningActivity, Activity activity) {
        super(activity);
        this.activity = myEarningActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.fillEarnings((String) msg.obj);
                return;
            default:
                return;
        }
    }
}
