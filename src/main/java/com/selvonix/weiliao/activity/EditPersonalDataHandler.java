package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

import com.selvonix.weiliao.model.PersonalSpaceData;

/**
 * 1: obj is the profile answer (user/look-user-zone), shown through fillData. 100: obj is the
 * picked birthday "y-m-d".
 */
class EditPersonalDataHandler extends Handler {
    final EditPersonalDataActivity activity;

    EditPersonalDataHandler(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.personalData = activity.gson.fromJson((String) msg.obj, PersonalSpaceData.class);
                activity.fillData(activity.personalData);
                break;
            case 100:
                activity.birthdayText.setText((String) msg.obj);
                break;
        }
    }
}
