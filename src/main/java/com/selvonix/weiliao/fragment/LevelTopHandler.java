/*
 * Runs list and top-three replies on the thread of the looper this handler is bound to. what 1
 * goes to applyListResponse with the fragment's loadType, which decides append or replace; what 2
 * goes to applyTopThreeResponse; other codes are ignored.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;

class LevelTopHandler extends Handler {

    final LevelTopFragment fragment;

    LevelTopHandler(LevelTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String response = (String)msg.obj;
                fragment.applyListResponse(response, fragment.loadType);
                break;

            case 2:
                response = (String)msg.obj;
                fragment.applyTopThreeResponse(response);
                break;
        }
    }
}
