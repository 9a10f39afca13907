/*
 * Opens the topic detail screen in comment mode for one row, or routes guests to login. With a
 * non-empty stored uid, the ACTION_COMMUNITYDETAIL intent carries topic_id, is_comment "1" and the
 * row index as item. Guests instead post handler message 14 with the position and open
 * ACTION_LOGIN under request code 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

class CommentClickListener2 implements View.OnClickListener {
    final TopicListAdapter adapter;
    /**
     * Row index fixed at bind time; topic_id is read from the list only when the click happens.
     */
    final int position;

    CommentClickListener2(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {// 已登录
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_COMMUNITYDETAIL");
            intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
            intent.putExtra("is_comment", "1");
            intent.putExtra("item", position);
            adapter.activity.startActivityForResult(intent, 0);
            adapter.activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        } else {  //游客状态
            LogUtils.logError("已断开");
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
