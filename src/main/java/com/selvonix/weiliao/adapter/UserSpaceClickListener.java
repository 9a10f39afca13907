/*
 * Tap on a topic's author. With a stored uid it opens PersonalSpaceActivity for result with
 * request 0 and the page_in_from_right and page_out_to_left animations. It opens the user's own
 * space (is_my_space "1") when the author's uid matches the stored uid, otherwise another user's
 * space (is_my_space "0") with look_user_id set. Without a uid it posts message 14 with the
 * position and opens login for result with request 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.utils.SharedPrefs;

class UserSpaceClickListener implements android.view.View.OnClickListener {

    final CommunityTopicAdapter adapter;
    final int position;

    UserSpaceClickListener(CommunityTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
            // Ownership compares the topic author's uid from getUser with the uid stored in
            // SharedPrefs.
            if (adapter.topics.get(position).getUser().getUid().equals(SharedPrefs.getString(adapter.activity, "uid"))) {
                Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
                // The own-space intent carries no look_user_id, unlike CommentUserClickListener,
                // which always sends it.
                intent.putExtra("is_my_space", "1");
                adapter.activity.startActivityForResult(intent, 0);
                adapter.activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
            } else {
                Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", adapter.topics.get(position).getUser().getUid());
                adapter.activity.startActivityForResult(intent, 0);
                adapter.activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
            }
        } else {
            // The not-signed-in path matches the topic click listeners: message 14 with the
            // position, then login with request 200.
            final Message msg = new Message();
            msg.what = 14;
            msg.obj = Integer.valueOf(position);
            adapter.activity.handler.sendMessage(msg);
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
            adapter.activity.startActivityForResult(intent, 200);
            adapter.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        }
    }
}
