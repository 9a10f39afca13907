/*
 * Toggles the praise on one topic: with a stored uid it posts add when the topic's is_praise is 0
 * and del otherwise, and hands the reply to PraiseResponseHandler; without one it opens the login
 * screen by intent action with request code 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class PraiseClickListener implements View.OnClickListener {
	final CommunityTopicAdapter adapter;
	final int position;

	PraiseClickListener(CommunityTopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		LogUtils.logDebug("已断开" + SharedPrefs.getString(adapter.activity, "is_disconnect"));
		if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
			String userId = SharedPrefs.getString(adapter.activity, "uid");
			String auth_key = SharedPrefs.getString(adapter.activity, "token");
			// The position is the one captured when the row was bound, so it indexes the adapter's
			// current topics list at click time.
			String topic_id = adapter.topics.get(position).getTopic_id();

			String is_praise = adapter.topics.get(position).getIs_praise();

			// Any is_praise other than 0, including 1 or null, sends del.
			String action = "0".equals(is_praise) ? "add" : "del";

			RequestParams params = new RequestParams();
			params.put("user_id", userId);
			params.put("auth_key", auth_key);
			params.put("topic_id", topic_id);
			params.put("action", action);

			AsyncHttpClient client = new AsyncHttpClient();
			PraiseResponseHandler praiseResponseHandler = new PraiseResponseHandler(
					PraiseClickListener.this);

			client.post(ApiConfig.topicPraise, params, praiseResponseHandler);
		} else {
			LogUtils.logDebug("已断开");
			// Started by implicit action, so some activity must declare this action or
			// startActivityForResult throws.
			Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
			adapter.activity.startActivityForResult(intent, 200);
			adapter.activity.overridePendingTransition(R.anim.activity_translate_in,
					R.anim.activity_translate_out);
		}
	}
}
