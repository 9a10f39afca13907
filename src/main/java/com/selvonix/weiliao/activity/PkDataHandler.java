/*
 * Finishes PK-record loading on the UI thread. Message 0 changes the list footer to the
 * no-more-data text. Message 2 passes the raw reply string to handlePkResponse together with
 * lastRequestType, which PkDataResponseHandler stores just before it sends.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class PkDataHandler extends MyHandler {
    final PKDataActivity activity;

    PkDataHandler(PKDataActivity pkDataActivity, Activity mainActivity) {
        super(mainActivity);
        this.activity = pkDataActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.listView.setLoadMoreText("没有更多数据");
                break;
            case 2:
                String res = (String) msg.obj;
                activity.handlePkResponse(res, activity.lastRequestType);
                break;
            default:
                break;
        }
    }
}
