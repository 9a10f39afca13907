/*
 * Toggles a like on a topic for a logged-in user, or opens login for guests. The action sent
 * follows the row's current is_praise: "0" sends add and any other value sends del. It goes with
 * user_id, the stored token as auth_key and topic_id to ApiConfig.topicPraise. The local flag and
 * count are not touched here; PraiseResponseHandler2 changes them once the server answers. Unlike
 * the other row listeners, the guest path posts no handler message before opening login.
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

class PraiseClickListener2 implements View.OnClickListener {
    final TopicListAdapter adapter;
    final int position;

    PraiseClickListener2(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Logs the stored is_disconnect value on each click; that value plays no part in the
        // branch below.
        LogUtils.logError("已断开" + SharedPrefs.getString(adapter.activity, "is_disconnect"));
        // 已登录
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
            String uid = SharedPrefs.getString(adapter.activity, "uid");
            String token = SharedPrefs.getString(adapter.activity, "token");
            String topic_id = adapter.topics.get(position).getTopic_id();
            String action;
            // 未点赞时添加，已点赞时删除
            if ("0".equals(adapter.topics.get(position).getIs_praise())) action = "add"; // 表示添加
            else action = "del"; // 表示删除
            RequestParams params = new RequestParams();
            params.put("user_id", uid);
            params.put("auth_key", token);
            params.put("topic_id", topic_id);
            params.put("action", action);

            AsyncHttpClient client = new AsyncHttpClient();
            PraiseResponseHandler2 handler = new PraiseResponseHandler2(this);
            client.post(ApiConfig.topicPraise, params, handler);
        } else { // 游客登录
            LogUtils.logError("已断开");
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
            adapter.activity.startActivityForResult(intent, 200);
            adapter.activity.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
        }
    }
}
