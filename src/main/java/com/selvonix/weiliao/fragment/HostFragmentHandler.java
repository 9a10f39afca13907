/*
 * Routes messages to a GlamourFragment. For what 1, the JSON string in obj goes to
 * applyListResponse together with the fragment's refreshType. For what 2, it goes to
 * applyTopResponse. Other codes are ignored.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;

class HostFragmentHandler extends Handler {

    final GlamourFragment fragment;

    HostFragmentHandler(GlamourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String response = (String)msg.obj;
                fragment.applyListResponse(response, fragment.refreshType);
                break;

            case 2:
                response = (String)msg.obj;
                fragment.applyTopResponse(response);
                break;
        }
    }
}
