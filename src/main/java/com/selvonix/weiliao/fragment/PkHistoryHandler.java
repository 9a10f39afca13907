/*
 * Runs on the handler's thread for PkHistoryFragment. Message 1 comes from
 * PkHistoryResponseHandler with a status-200 body and goes to handleData. Message 0 comes from
 * PkHistoryFinishTask and sets fixed end-of-data text in the list footer.
 */
package com.selvonix.weiliao.fragment;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class PkHistoryHandler extends MyHandler {
    final PkHistoryFragment fragment;

    PkHistoryHandler(PkHistoryFragment pkHistoryFragment, Activity activity) {
        super(activity);
        this.fragment = pkHistoryFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.fragment.listView.setLoadMoreText("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                break;
            case 1: {
                String response = (String)message.obj;
                // requestType comes from the fragment, where the response handler set it before
                // sending this message.
                this.fragment.handleData(response, this.fragment.requestType);
                break;
            }
            default:
                break;
        }
    }
}
