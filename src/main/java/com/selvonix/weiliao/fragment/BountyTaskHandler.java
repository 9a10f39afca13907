/*
 * Runs on the fragment's Handler: message 0 shows the no-more-data text under the list, and
 * message 1 passes the response body and the fragment's lastAction to handleResponse.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;

class BountyTaskHandler extends Handler {
    final BountyTaskFragment fragment;

    BountyTaskHandler(BountyTaskFragment bountyTaskFragment) {
        fragment=bountyTaskFragment;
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
