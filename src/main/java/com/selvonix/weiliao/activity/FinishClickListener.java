/*
 * Click handler that closes InviteDialogActivity by finishing it, with no result set.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final InviteDialogActivity activity;

    FinishClickListener(InviteDialogActivity inviteDialogActivity) {
        this.activity = inviteDialogActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
