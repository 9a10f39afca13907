/*
 * Closes the topic praise list activity by calling finish when the attached back view is clicked.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class TopicPraiseBackClickListener implements View.OnClickListener {
    final TopicPraiseListActivity activity;

    TopicPraiseBackClickListener(TopicPraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
