/*
 * Sends a praise toggle for one topic. A logged-in tap posts user_id, auth_key, topic_id and an
 * add or del action to the praise endpoint. PraiseResponseHandler3 then updates the local topic. A
 * logged-out tap opens login with request code 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

class PraiseClickListener3 implements View.OnClickListener {
	final int position;
	final CommunityAdapter adapter;

	PraiseClickListener3(CommunityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
        // Logs the stored is_disconnect value on every tap, whether or not the user is logged in.
        LogUtils.logError("已断开"+SharedPrefs.getString(adapter.activity, "is_disconnect"));
        if(!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
        	String user_id = SharedPrefs.getString(adapter.activity, "uid");
    		String auth_key = SharedPrefs.getString(adapter.activity, "token");
    		String topic_id = this.adapter.topics.get(this.position)
    				.getTopic_id();
    		String action;
    		// The action follows the current local state: "0" sends add and any other value sends
    		// del. The local state is flipped only later, by the response handler, and only after
    		// a status of 200.
    		if ("0".equals(this.adapter.topics.get(this.position).getIs_praise())) {
    			action = "add";
    		} else {
    			action = "del";
    		}
    		RequestParams params = new RequestParams();
    		params.put("user_id", user_id);
    		params.put("auth_key", auth_key);
    		params.put("topic_id", topic_id);
    		params.put("action", action);
    		AsyncHttpClient client = new AsyncHttpClient();
    		AsyncHttpResponseHandler responseHandler = new PraiseResponseHandler3(
    				this);
    		client.post(ApiConfig.topicPraise, params, responseHandler);
        }else {
            // Unlike the other row listeners, this path sends no handler message before opening
            // login.
            LogUtils.logError("已断开");

            Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
        	adapter.activity.startActivityForResult(intent, 200);
        	adapter.activity.overridePendingTransition(R.anim.bottombar_in, R.anim.topbar_out);
        }
	}
}
