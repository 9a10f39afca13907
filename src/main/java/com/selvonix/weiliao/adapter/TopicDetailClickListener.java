/*
 * Opens the community detail screen for a topic with is_comment set to "1". The intent also
 * carries topic_id and the row position as "item", and the transition uses the page_in_from_right
 * and page_out_to_left animations. Unlike TopicClickListener it does not branch on topic type.
 * Without a stored uid it logs a fixed message, posts message 14 with the position, and opens
 * login for result with request 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

class TopicDetailClickListener implements android.view.View.OnClickListener {

    final CommunityTopicAdapter adapter;
    final int position;

    TopicDetailClickListener(CommunityTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
            intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
            // is_comment is passed as the string "1", not a boolean extra.
            intent.putExtra("is_comment", "1");
            intent.putExtra("item", position);
            adapter.activity.startActivityForResult(intent, 0);
            // The animation call has to follow startActivityForResult immediately to apply to this
            // transition.
            adapter.activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
        } else {
            LogUtils.logError("\u5DF2\u65AD\u5F00");
            final Message msg = new Message();
            msg.what = 14;
            msg.obj = Integer.valueOf(position);
            adapter.activity.handler.sendMessage(msg);
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
            adapter.activity.startActivityForResult(intent, 200);
            adapter.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        }
    }
}
