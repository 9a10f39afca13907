/*
 * Forwards a tap to ActivityPageContentActivity.shareScreenshot.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class PageContentClickListener implements View.OnClickListener {
    final ActivityPageContentActivity activity;

    PageContentClickListener(ActivityPageContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareScreenshot();
    }
}
