/*
 * On tap, opens the community detail action for the topic at this position with is_comment set to
 * "1", started for a result with request code 0. Nothing happens when the stored uid is an empty
 * string.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

class TrendsCommentListener implements View.OnClickListener {
    final TrendsAdapter owner;
    private int position;

    TrendsCommentListener(TrendsAdapter outer, int position) {
        owner = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (!"".equals(SharedPrefs.getString(owner.activity, "uid"))) {

            Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
            intent.putExtra("topic_id", owner.topics.get(position).getTopic_id());
            intent.putExtra("is_comment", "1");

            owner.activity.startActivityForResult(intent, 0);
            owner.activity.overridePendingTransition(R.anim.activity_in_anim, R.anim.activity_out_anim);
        }
    }
}
