package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.app.MyApp;

class ToggleImageClickListener implements View.OnClickListener {
    final InviteDialogActivity activity;

    ToggleImageClickListener(InviteDialogActivity inviteDialogActivity) {
        this.activity = inviteDialogActivity;
    }

    @Override
    public void onClick(View v) {
        // MyApp.isInviteBlocked is static and shared across the app. Once it is true, the close
        // image shows. Once it is false, the open image shows.
        if (!MyApp.isInviteBlocked) {
            this.activity.inviteSwitch.setImageResource(R.drawable.invite_switch_close);
            MyApp.isInviteBlocked = true;
            return;
        }
        this.activity.inviteSwitch.setImageResource(R.drawable.invite_switch_open);
        MyApp.isInviteBlocked = false;
    }
}
