/*
 * Closes the top-game activity by calling finish when the attached back view is clicked.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class TopGameBackClickListener implements View.OnClickListener {
    final TopGameActivity activity;

    TopGameBackClickListener(TopGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
