/*
 * Closes the page-content activity it was built with by calling finish when the attached view is
 * clicked.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ActivityPageContentActivity activity;

    BackClickListener(ActivityPageContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
