/*
 * Dismisses the dialog it was built with when the bound view is clicked. Nothing else on the chat
 * screen changes.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class ChatDialogDismissListener implements View.OnClickListener {

    private final ChatActivity activity;
    private final Dialog dialog;

    ChatDialogDismissListener(ChatActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
