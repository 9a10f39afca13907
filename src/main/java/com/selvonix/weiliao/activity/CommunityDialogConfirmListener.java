/*
 * Confirm handler for the topic deletion prompt. It closes the dialog first and then asks the
 * community detail screen to delete the topic.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class CommunityDialogConfirmListener implements View.OnClickListener {

    private final CommunityDetailActivity activity;
    private final Dialog dialog;

    CommunityDialogConfirmListener(CommunityDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.deleteTopic();
    }
}
