/*
 * Routes the fragment's messages to its parsing methods: message 1 carries a raw JSON list page,
 * applied with the fragment's current lastLoadType, and message 2 carries the raw JSON top three.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;

class RankDataHandler extends Handler {
    final GameRankFragment fragment;

    RankDataHandler(final GameRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String responseString = (String) msg.obj;
                // The type is read when the message is handled, not when it was sent.
                fragment.handleRankResponse(responseString, fragment.lastLoadType);
                break;
            case 2:
                String topThreeString = (String) msg.obj;
                fragment.renderTopThree(topThreeString);
                break;
        }
    }
}
