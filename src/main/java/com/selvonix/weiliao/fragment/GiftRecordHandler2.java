/*
 * Handles the gift record fragment's messages after MyHandler's own handleMessage runs: 0 shows
 * the no-more-data text on the list, and 1 passes the string body and the fragment's lastAction to
 * handleResponse.
 */
package com.selvonix.weiliao.fragment;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class GiftRecordHandler2 extends MyHandler {
    final GiftRecordFragment2 fragment;

    GiftRecordHandler2(GiftRecordFragment2 giftRecordFragment2,Activity activity) {
        super(activity);
        fragment=giftRecordFragment2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.listView.setLoadMoreText("没有更多数据了");
                break;
            case 1:
                String result = (String) msg.obj;
                fragment.handleResponse(result, fragment.lastAction);
                break;
        }
    }
}
