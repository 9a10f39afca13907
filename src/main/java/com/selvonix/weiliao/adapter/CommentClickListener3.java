/*
 * Handles taps on a topic row's comment count. A user with a non-empty stored uid goes to the
 * community detail screen with is_comment set to "1". A user with an empty uid makes the activity
 * handler receive message 14 with the row position, then is sent to the login screen with request
 * code 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

class CommentClickListener3 implements View.OnClickListener {
	private final int position;
	private final CommunityAdapter adapter;

	CommentClickListener3(CommunityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// An empty uid counts as logged out. The position captured when the row was bound is used
		// to find the topic.
		if(!"".equals(SharedPrefs.getString(adapter.activity,"uid"))){
			Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
			intent.putExtra("topic_id",
					adapter.topics.get(this.position).getTopic_id());
			intent.putExtra("is_comment", "1");
			intent.putExtra("item", this.position);
			adapter.activity.startActivityForResult(intent,0);
			adapter.activity.overridePendingTransition(R.anim.right_in_anim,
					R.anim.zoom_exit);
		}else {
			LogUtils.logError("已断开");
			Message msg = new Message();
			msg.what = 14;
			msg.obj = position;
			adapter.activity.handler.sendMessage(msg);

			Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
			adapter.activity.startActivityForResult(intent, 200);
			adapter.activity.overridePendingTransition(R.anim.bottombar_in, R.anim.topbar_out);
		}

	}
}
