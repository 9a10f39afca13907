package com.selvonix.weiliao.games.whoistheundercover.net;

import android.os.Handler;
import android.os.Message;

/**
 * what 1: the room list was refilled, so the list view is refreshed.
 */
class SelectRoomHandler extends Handler {
    final CoverNetSelectRoomActivity activity;

    SelectRoomHandler(CoverNetSelectRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.roomAdapter.notifyDataSetChanged();
                break;
        }
    }
}
