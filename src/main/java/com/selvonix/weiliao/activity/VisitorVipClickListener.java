/*
 * On click, builds an intent for OpenVIPActivity with the application context but starts it from
 * the visitor activity, so no new-task flag is needed.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

class VisitorVipClickListener implements View.OnClickListener {
    final VisitorNewActivity activity;

    VisitorVipClickListener(VisitorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), OpenVIPActivity.class);
        activity.startActivity(intent);
    }
}
