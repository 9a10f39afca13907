/*
 * Opens the profile screen of the author of the topic at a list position, or sends guests to
 * login. With a non-empty stored uid, PersonalSpaceActivity starts with is_my_space "1" when the
 * author's uid matches the stored one. Otherwise it starts with is_my_space "0" plus look_user_id.
 * With an empty uid, message 14 carrying the position goes to the activity handler before the
 * login screen opens with request code 200.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class AvatarClickListener implements View.OnClickListener {
    /**
     * Index into adapter.topics, fixed when getView built this listener and looked up again only
     * at click time.
     */
    final int position;
    final TopicListAdapter adapter;

    AvatarClickListener(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
            // Both profile launches use request code 0 and the same slide-up transition; only the
            // extras differ.
            if (adapter.topics.get(position).getUser().getUid().equals(SharedPrefs.getString(adapter.activity, "uid"))) {
                Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                adapter.activity.startActivityForResult(intent, 0);
                adapter.activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            } else {
                Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", adapter.topics.get(position).getUser().getUid());
                adapter.activity.startActivityForResult(intent, 0);
                adapter.activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        } else {  //游客状态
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
