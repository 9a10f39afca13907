/*
 * Handles a tap on a comment row. For the signed-in user's own comment it offers a delete menu.
 * For anyone else's comment it points the activity's comment input at that comment's author. The
 * reply path writes a prompt through commentLayout.setEdittextVisity and records comment_id and
 * user_id through setReplyTarget.
 */
package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.selvonix.weiliao.model.TopicCommentList;
import com.selvonix.weiliao.utils.SharedPrefs;

class CommentClickListener implements android.view.View.OnClickListener {

    final CommentAdapter adapter;
    final TopicCommentList comment;

    CommentClickListener(CommentAdapter adapter, TopicCommentList comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // Ownership is decided by comparing the comment's user_id with the uid stored in
        // SharedPrefs.
        if (comment.getUser_id().equals(SharedPrefs.getString(adapter.activity, "uid"))) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
	        // The menu has the single item "删除"; choosing it is handled by CommentDeleteListener,
	        // which gets this listener to reach the comment and adapter.
	        builder.setItems(new String[] {
	            "删除"
	        }, new CommentDeleteListener(this));
	        // No dialog is shown while the activity is finishing. Either way this branch returns
	        // without touching the input.
	        if (!adapter.activity.isFinishing()) {
	            builder.create().show();
	        }
            return;
        }
        // An open input is hidden first, then reopened with a prompt that names the author (remark
        // if non-empty, else nick name). Only this branch also re-shows the keyboard (showKeyboardLater) after setting
        // the reply target.
        if (adapter.activity.commentLayout.rl_input.getVisibility() == View.VISIBLE) {
            adapter.activity.commentLayout.setEdittextVisity(View.GONE, "");
            if (!"".equals(comment.getRemark())) {
                adapter.activity.commentLayout.setEdittextVisity(View.VISIBLE, (new StringBuilder()).append("回复").append(comment.getRemark()).append(":").toString());
            } else {
                adapter.activity.commentLayout.setEdittextVisity(View.VISIBLE, (new StringBuilder()).append("回复").append(comment.getNick_name()).append(":").toString());
            }
            adapter.activity.setReplyTarget(comment.getComment_id(), comment.getUser_id());
            adapter.activity.showKeyboardLater();
        } else {
            // If the input is hidden, it is only made visible with the prompt, e.g. remark "abc"
            // gives "回复abc:". The keyboard is not requested on this path.
            if (!"".equals(comment.getRemark())) {
                adapter.activity.commentLayout.setEdittextVisity(View.VISIBLE, (new StringBuilder()).append("回复").append(comment.getRemark()).append(":").toString());
            } else {
                adapter.activity.commentLayout.setEdittextVisity(View.VISIBLE, (new StringBuilder()).append("回复").append(comment.getNick_name()).append(":").toString());
            }
            adapter.activity.setReplyTarget(comment.getComment_id(), comment.getUser_id());
        }
    }
}
