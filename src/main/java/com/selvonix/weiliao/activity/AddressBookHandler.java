package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

class AddressBookHandler extends MyHandler {
    final AddressBookActivity activity;

    AddressBookHandler(AddressBookActivity addressbookactivity, Activity activity1) {
        super(activity1);
        activity = addressbookactivity;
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
