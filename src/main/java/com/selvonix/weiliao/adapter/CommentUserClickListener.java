/*
 * Opens PersonalSpaceActivity for the author of a tapped comment avatar, but only when a uid is
 * stored in SharedPrefs; with an empty uid the tap does nothing. The is_my_space extra is "1" when
 * the author is the current user and "0" otherwise.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.model.TopicCommentList;
import com.selvonix.weiliao.utils.SharedPrefs;

class CommentUserClickListener implements android.view.View.OnClickListener {

    final CommentAdapter adapter;
    final TopicCommentList comment;

    CommentUserClickListener(CommentAdapter adapter, TopicCommentList comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {
            if (comment.getUser_id().equals(SharedPrefs.getString(adapter.activity, "uid"))) {
                Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
                // Both branches send look_user_id with the author's id; they differ only in
                // is_my_space.
                intent.putExtra("is_my_space", "1");
                intent.putExtra("look_user_id", comment.getUser_id());
                adapter.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", comment.getUser_id());
                adapter.activity.startActivity(intent);
            }
        }
    }
}
