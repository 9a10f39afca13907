/*
 * Opens a topic from its row. Campaign topics, topic_type "3", start ActivityPageContentActivity
 * with the campaign link, title and content. Every other type opens ACTION_COMMUNITYDETAIL with
 * topic_id and the row index under request code 0. Guests, detected by an empty stored uid,
 * instead post handler message 14 carrying the position and open the login screen with request
 * code 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ActivityPageContentActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class TopicClickListener2 implements View.OnClickListener {
    final TopicListAdapter adapter;
    final int position;

    TopicClickListener2(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {// 已登录
            if (adapter.topics.get(position).getTopic_type().equals("3")) {
                Intent intent = new Intent(adapter.activity, ActivityPageContentActivity.class);
                intent.putExtra("link", adapter.topics.get(position).getCampaign_link());
                intent.putExtra("title", adapter.topics.get(position).getCampaign_title());
                intent.putExtra("content", adapter.topics.get(position).getContent());
                // Campaign pages start with plain startActivity, so no result comes back and no
                // transition override is applied, unlike the detail path.
                adapter.activity.startActivity(intent);
            } else {
                Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
                intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
                intent.putExtra("item", position);
                adapter.activity.startActivityForResult(intent, 0);
                adapter.activity.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
            }
        } else { //游客状态
            Message message = new Message();
            message.what = 14;
            message.obj = position;
            adapter.activity.handler.sendMessage(message);
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
            adapter.activity.startActivityForResult(intent, 200);
            adapter.activity.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
        }
    }
}
