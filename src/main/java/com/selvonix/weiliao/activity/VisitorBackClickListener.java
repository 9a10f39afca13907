/*
 * Closes the visitor activity by calling finish when the attached back view is clicked.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class VisitorBackClickListener implements View.OnClickListener {
    final VisitorNewActivity activity;

    VisitorBackClickListener(VisitorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
