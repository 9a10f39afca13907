/*
 * Refreshes the address-book views when a what 4 message arrives; other codes only get MyHandler's
 * handling, which runs first.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class AddressBookHandler extends MyHandler {
    final AddressBookActivity activity;

    AddressBookHandler(AddressBookActivity addressBookActivity, Activity hostActivity) {
        super(hostActivity);
        activity = addressBookActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 4:
                activity.refreshViews();
                break;
        }
    }
}
