/*
 * Dispatches messages for the daily task fragment on its Handler's thread: 0 shows the
 * no-more-data text on the list, and 1 hands the string body and the fragment's current lastAction
 * to handleResponse.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;

class EverydayTaskHandler extends Handler {
    final EverydayTaskFragment fragment;

    EverydayTaskHandler(EverydayTaskFragment everydayTaskFragment) {
        fragment = everydayTaskFragment;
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
