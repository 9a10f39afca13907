/*
 * Confirm button of the feedback-result dialog that FeedbackResponseHandler builds. It closes the
 * dialog, then finishes FeedBackActivity with the same page transition as cancelling. The activity
 * is reached through the response handler's FeedbackSubmitHandler.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import com.selvonix.weiliao.R;

class FeedbackDialogClickListener implements View.OnClickListener {

    final FeedbackResponseHandler responder;
    final Dialog dialog;

    FeedbackDialogClickListener(FeedbackResponseHandler responder, Dialog dialog) {
        this.responder = responder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        responder.handler.activity.finish();
        responder.handler.activity.overridePendingTransition(R.anim.page_in_from_right,
                R.anim.page_out_to_left);
    }
}
