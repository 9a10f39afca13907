/*
 * Send button of the feedback confirm dialog. It closes the dialog and posts a what=1 message
 * carrying the edit text's content to the activity's handler; 1 is the what value
 * FeedbackSubmitHandler treats as a submit.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

class FeedbackSendClickListener implements View.OnClickListener {

    final FeedBackActivity activity;
    final Dialog dialog;

    FeedbackSendClickListener(FeedBackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message message = new Message();
        message.what = 1;
        message.obj = activity.contentEdit.getText();
        activity.handler.sendMessage(message);
    }
}
