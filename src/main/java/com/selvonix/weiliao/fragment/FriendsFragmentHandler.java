/*
 * Routes FriendsFragment's messages by their what value: 15 shows the reloaded sessions, and 53
 * passes the raw JSON string in obj to showRecommendFriends. Any other value is ignored.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * FriendsFragment's handler: 15 = sessions reloaded, 53 = recommended-friends answer (raw JSON).
 */
class FriendsFragmentHandler extends Handler {
    final FriendsFragment fragment;

    FriendsFragmentHandler(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 15:
                fragment.showSessions();
                break;
            case 53:
                // obj must be a String, or the cast throws.
                fragment.showRecommendFriends((String) msg.obj);
                break;
        }
    }
}
