/*
 * On tap, when a uid is stored, posts a praise toggle for the topic at this position. The request
 * sends user_id, auth_key taken from the stored token, topic_id and an action, and the reply goes
 * to a PraiseResponseHandler4 built with this listener. When the stored uid is empty, it logs an
 * error and starts the login action for a result with request code 200.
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

class TrendsPraiseListener implements View.OnClickListener {
    final TrendsAdapter owner;
    final int position;

    TrendsPraiseListener(TrendsAdapter outer, int position) {
        owner = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        if (!"".equals(SharedPrefs.getString(owner.activity, "uid"))) {

            String userId = SharedPrefs.getString(owner.activity, "uid");

            String token = SharedPrefs.getString(owner.activity, "token");

            String topicId = owner.topics.get(position).getTopic_id();

            String isPraised = owner.topics.get(position).getIs_praise();

            // An is_praise of "0" sends "add"; any other value, including "1" or null, sends
            // "del".
            String action = "0".equals(isPraised) ? "add" : "del";

            RequestParams params = new RequestParams();

            params.put("user_id", userId);
            params.put("auth_key", token);
            params.put("topic_id", topicId);
            params.put("action", action);

            AsyncHttpClient client = new AsyncHttpClient();
            PraiseResponseHandler4 handler = new PraiseResponseHandler4(this);

            client.post(ApiConfig.topicPraise, params, handler);

        } else {

            LogUtils.logError("已断开");
            Intent loginIntent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");

            owner.activity.startActivityForResult(loginIntent, 200);
            owner.activity.overridePendingTransition(R.anim.drawer_in_anim, R.anim.drawer_out_anim);
        }


    }
}
