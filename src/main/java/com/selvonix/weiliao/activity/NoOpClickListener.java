/*
 * Click handler that does nothing, so the view it is attached to takes clicks without any action
 * in InviteDialogActivity.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final InviteDialogActivity activity;

    NoOpClickListener(InviteDialogActivity inviteDialogActivity) {
        this.activity = inviteDialogActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
