/*
 * On click, asks the chat screen to send a shield packet with the value "0", then dismisses the
 * dialog that offered the option.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class ChatOptionZeroClickListener implements View.OnClickListener {

    private final ChatActivity activity;
    private final Dialog dialog;

    ChatOptionZeroClickListener(ChatActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.sendShieldPacket("0");
        dialog.dismiss();
    }
}
