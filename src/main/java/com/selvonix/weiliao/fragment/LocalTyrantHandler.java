/*
 * Dispatches messages from the two response handlers onto the fragment. what 1 carries a list
 * reply for showList, read with the loadType stored on the fragment; what 2 carries a top-three
 * reply for showTopThree. Other codes are ignored.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;

class LocalTyrantHandler extends Handler{
    final LocalTyrantFragment fragment;

    LocalTyrantHandler(LocalTyrantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what){
            case 1:
                String json = (String) msg.obj;
                fragment.showList(json, fragment.loadType);
                break;
            case 2:
                String topThreeJson = (String) msg.obj;
                fragment.showTopThree(topThreeJson);
                break;

        }
    }
}
