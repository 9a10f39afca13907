/*
 * Behaves exactly as TopicClickListener. A stored uid is required for any navigation. Type "3"
 * topics go to ActivityPageContentActivity with campaign link, title and content. Other topics go
 * to the community detail action for result with request 0, carrying topic_id and "item". A
 * missing uid sends message 14 with the position and starts login for result with request 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ActivityPageContentActivity;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.utils.SharedPrefs;

class TopicItemClickListener implements android.view.View.OnClickListener {

    final CommunityTopicAdapter adapter;
    final int position;

    TopicItemClickListener(CommunityTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
            // The type check uses equals on the topic's type string, so only exactly "3" counts as
            // a campaign.
            if (adapter.topics.get(position).getTopic_type().equals("3")) {
                Intent intent = new Intent(adapter.activity, ActivityPageContentActivity.class);
                intent.putExtra("link", adapter.topics.get(position).getCampaign_link());
                intent.putExtra("title", adapter.topics.get(position).getCampaign_title());
                intent.putExtra("content", adapter.topics.get(position).getContent());
                // Campaign pages start without a result or a custom transition animation.
                adapter.activity.startActivity(intent);
            } else {
                Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
                intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
                intent.putExtra("item", position);
                adapter.activity.startActivityForResult(intent, 0);
                adapter.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
            }
        } else {
            // The position is posted to the handler before login, so it is queued ahead of the
            // login result.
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
