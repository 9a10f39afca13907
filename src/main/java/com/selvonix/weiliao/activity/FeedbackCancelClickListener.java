/*
 * Cancel button of the feedback dialog. It dismisses the dialog before finishing FeedBackActivity,
 * which avoids leaking the dialog's window, then applies the page_in_from_right/page_out_to_left
 * transition.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import com.selvonix.weiliao.R;

class FeedbackCancelClickListener implements View.OnClickListener {

    final FeedBackActivity activity;
    final Dialog dialog;

    FeedbackCancelClickListener(FeedBackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.page_in_from_right,R.anim.page_out_to_left);
    }
}
