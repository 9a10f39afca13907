/*
 * Opens the community detail screen for the tapped topic with is_comment "1". It launches with
 * request code 0, so the result returns to the hosting activity's onActivityResult. The slide
 * transition is applied right after the launch.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;
import com.selvonix.weiliao.R;

class TopicClickListener5 implements View.OnClickListener {
    final int position;
    final TrendsAdapter adapter;

    TopicClickListener5(TrendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
        intent.putExtra("topic_id", this.adapter.topics.get(this.position).getTopic_id());
        intent.putExtra("is_comment", "1");
        this.adapter.activity.startActivityForResult(intent, 0);
        this.adapter.activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
    }
}
