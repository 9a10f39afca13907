/*
 * Receives GiftRecordFragment's messages. Message 0 sets the no-more-data footer text, message 1
 * passes the response JSON and lastType to updateList, and other codes are ignored.
 */
package com.selvonix.weiliao.fragment;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class GiftRecordHandler extends MyHandler {

    final GiftRecordFragment owner;

    GiftRecordHandler(GiftRecordFragment owner, Activity context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                owner.listView.setLoadMoreText("没有更多数据了");
                break;
            case 1:
                String json = (String) msg.obj;
                owner.updateList(json, owner.lastType);
                break;

            default:
                break;
        }
    }
}
