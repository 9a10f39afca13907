/*
 * Opens a topic from its detail area. Logged-in users reach either the campaign page or the
 * community detail screen, depending on topic type. Logged-out users trigger handler message 14
 * with the row position and are sent to login with request code 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ActivityPageContentActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class TopicDetailClickListener2 implements View.OnClickListener {
	private final int position;
	private final CommunityAdapter adapter;

	TopicDetailClickListener2(CommunityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if(!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
			// Campaign topics (type "3") open ActivityPageContentActivity with the campaign link,
			// title and content, using startActivity, so no result comes back.
			if (adapter.topics.get(this.position).getTopic_type()
					.equals("3")) {
				Intent intent = new Intent(adapter.activity,
						ActivityPageContentActivity.class);
				intent.putExtra("link", adapter.topics.get(this.position)
						.getCampaign_link());
				intent.putExtra("title", adapter.topics.get(this.position)
						.getCampaign_title());
				intent.putExtra("content", adapter.topics.get(this.position)
						.getContent());
				adapter.activity.startActivity(intent);
			} else {
				// All other types open the detail screen for a result, passing the topic id and
				// the row index as item. There is no is_comment extra here, unlike the
				// comment-count path.
				Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
				intent.putExtra("topic_id", adapter.topics.get(this.position)
						.getTopic_id());
				intent.putExtra("item", this.position);
				adapter.activity.startActivityForResult(intent,0);
				adapter.activity.overridePendingTransition(R.anim.bottombar_in,
						R.anim.topbar_out);
			}
		}else {
			Message msg = new Message();
			msg.what = 14;
			msg.obj = position;
			this.adapter.activity.handler.sendMessage(msg);

			Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
			adapter.activity.startActivityForResult(intent, 200);
			adapter.activity.overridePendingTransition(R.anim.bottombar_in, R.anim.topbar_out);
		}
	}
}
