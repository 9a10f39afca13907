package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;

import com.selvonix.weiliao.utils.SharedPrefs;

/**
 * Message 0 shows the no-more-data text, 2 caches and shows a response, and 3 reloads from the
 * start after a filter confirm.
 */
class FriendFragmentHandler extends Handler {
    final RecommendFriendFragment fragment;

    FriendFragmentHandler(RecommendFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                fragment.listView.setLoadMoreText("没有更多数据");
                break;
            }
            case 2: {
                String json = (String) msg.obj;
                // Saved under the same indirect key that onCreateView reads, so the next open
                // shows this response first. RecommendResponseHandler forwards only status 200
                // bodies, so only those are stored.
                SharedPrefs.savePref(
                        fragment.context,
                        SharedPrefs.getString(
                                fragment.context,
                                SharedPrefs.getString(fragment.context,
                                        "uid")
                                        + "recommend"), json);

                fragment.showFriendList(json, fragment.loadMode);
                break;
            }
            case 3: {
                fragment.requestFriends("firstrefurbish");
                break;
            }
        }
    }
}
