/*
 * Tap on a topic in CommunityTopicAdapter. With a stored uid, topics of type "3" open
 * ActivityPageContentActivity with the campaign link, title and content. Every other type opens
 * the community detail screen by action string, for result with request 0. Without a uid, it posts
 * message 14 carrying the row position to the activity handler, then opens login for result with
 * request 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ActivityPageContentActivity;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.utils.SharedPrefs;

class TopicClickListener implements android.view.View.OnClickListener {

    final CommunityTopicAdapter adapter;
    final int position;

    TopicClickListener(CommunityTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
            // Only type "3" is special-cased; getTopic_type is compared as a string.
            if (adapter.topics.get(position).getTopic_type().equals("3")) {
                Intent intent = new Intent(adapter.activity, ActivityPageContentActivity.class);
                intent.putExtra("link", adapter.topics.get(position).getCampaign_link());
                intent.putExtra("title", adapter.topics.get(position).getCampaign_title());
                intent.putExtra("content", adapter.topics.get(position).getContent());
                adapter.activity.startActivity(intent);
            } else {
                Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
                intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
                // The row position travels as "item" next to topic_id.
                intent.putExtra("item", position);
                adapter.activity.startActivityForResult(intent, 0);
                // overridePendingTransition must follow the start call directly for the slide
                // animation to apply to this transition.
                adapter.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
            }
        } else {
            // Message 14 goes out before login starts, with the position boxed as an Integer in
            // obj.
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
