/*
 * On click, asks the chat screen to send a shield packet with the value "1", then closes the
 * dialog that offered the choice.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class ChatOptionOneClickListener implements View.OnClickListener {

    private final ChatActivity activity;
    private final Dialog dialog;

    ChatOptionOneClickListener(ChatActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.sendShieldPacket("1");
        dialog.dismiss();
    }
}
