/*
 * Handles a tap on a topic row. For a logged-in user, type "3" topics open
 * ActivityPageContentActivity with link, title and content, and other types open the community
 * detail screen by action. Without a login, it first posts message 14 carrying the row position to
 * the activity's handler, then starts the login screen with request code 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ActivityPageContentActivity;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.utils.SharedPrefs;

class TopicClickListener3 implements View.OnClickListener {

	final TopicListAdapter adapter;
	final int position;

	TopicClickListener3(TopicListAdapter topicListAdapter, int position) {

		adapter = topicListAdapter;
		this.position = position;
	}

	public void onClick(View v) {

		if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
			// The type is compared with equals on the getter's result, so a topic's type must not
			// be null.
			if (adapter.topics.get(position).getTopic_type().equals("3")) {
				Intent intent = new Intent(adapter.activity, ActivityPageContentActivity.class);
				intent.putExtra("link", adapter.topics.get(position).getCampaign_link());

				intent.putExtra("title", adapter.topics.get(position).getCampaign_title());
				intent.putExtra("content", adapter.topics.get(position).getContent());
				adapter.activity.startActivity(intent);
			} else {
				Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
				intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
				// The detail screen is started for result with request code 0, and the row index
				// is passed as the item extra.
				intent.putExtra("item", position);
				adapter.activity.startActivityForResult(intent, 0);
				adapter.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		} else {
			// The handler receives the tapped position as message 14 before the login screen
			// opens.
			Message message = new Message();
			message.what = 14;
			message.obj = position;
			adapter.activity.handler.sendMessage(message);
			Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
			adapter.activity.startActivityForResult(intent, 200);
			adapter.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
}
