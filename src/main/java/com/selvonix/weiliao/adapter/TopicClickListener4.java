/*
 * Opens a community topic when its row is tapped. For a logged-in user, topic_type "3" opens the
 * campaign page with its link, title and content, and any other type opens the detail screen by
 * action. A user without a uid is first reported through the activity's handler and then sent to
 * login.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ActivityPageContentActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

/**
 * 动态条目点击监听器
 */
class TopicClickListener4 implements View.OnClickListener {
    final CommunityAdapter topicAdapter;
    final int position;

    TopicClickListener4(CommunityAdapter adapter, int position) {
        topicAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 检测是否已经登录
        if (!"".equals(SharedPrefs.getString(topicAdapter.activity, "uid"))) {
            // 普通活动消息的处理方式
            if(topicAdapter.topics.get(position).getTopic_type().equals("3")){
                // The campaign page starts without a result request, unlike the detail screen.
                Intent intent = new Intent(topicAdapter.activity, ActivityPageContentActivity.class);
                intent.putExtra("link", topicAdapter.topics.get(position).getCampaign_link());
                intent.putExtra("title", topicAdapter.topics.get(position).getCampaign_title());
                intent.putExtra("content", topicAdapter.topics.get(position).getContent());
                topicAdapter.activity.startActivity(intent);
            }else{
                Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
                intent.putExtra("topic_id", topicAdapter.topics.get(position).getTopic_id());
                // Both the topic id and the row index go to the detail screen, and its result
                // comes back with request code 0.
                intent.putExtra("item", position);
                topicAdapter.activity.startActivityForResult(intent, 0);
                topicAdapter.activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }

        } else {
            // Message 14 hands the tapped position to the activity's handler before the login
            // screen starts with request code 200.
            Message msg = new Message();
            msg.what = 14;
            msg.obj = position;
            topicAdapter.activity.handler.sendMessage(msg);
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
            topicAdapter.activity.startActivityForResult(intent, 200);
            topicAdapter.activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }
    }
}
