package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class FeedbackDialogClickListener implements View.OnClickListener {

    final FeedbackResponseHandler responder;
    final Dialog dialog;

    FeedbackDialogClickListener(FeedbackResponseHandler responder, Dialog dialog) {
        this.responder = responder;
        this.dialog = dialog;
    }

    /**
     * Closes the success dialog, then the feedback screen with its exit transition.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        responder.handler.activity.finish();
        responder.handler.activity.overridePendingTransition(2131034160,
                2131034161);
    }
}
