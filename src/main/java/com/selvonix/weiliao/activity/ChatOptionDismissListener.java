/*
 * Closes the option dialog passed at construction on click. It sends nothing and leaves the chat
 * screen's state untouched.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class ChatOptionDismissListener implements View.OnClickListener {

    private final ChatActivity activity;
    private final Dialog dialog;

    ChatOptionDismissListener(ChatActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
