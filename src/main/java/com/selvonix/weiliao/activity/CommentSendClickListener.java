/*
 * Sends a comment for the current community topic. With an empty input it only posts message 3 to
 * the detail screen's handler. Otherwise it posts the text, the stored uid and token, and the
 * topic id to ApiConfig.topicCommentReply, then hides the input bar and keyboard. The reply is
 * left to CommentPostResponseHandler, which reads activity and extra back from this listener.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class CommentSendClickListener implements View.OnClickListener {

    final CommunityDetailActivity activity;
    private final String commentId;
    /**
     * Not sent with the HTTP request; it is used only in the socket packet built after a
     * successful post.
     */
    final String extra;

    CommentSendClickListener(CommunityDetailActivity activity, String commentId, String extra) {
        this.activity = activity;
        this.commentId = commentId;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(activity.commentLayout.et_sendmessage.getText().toString())) {
            activity.handler.sendEmptyMessage(3);
        } else {
            String uid = SharedPrefs.getString(activity, "uid");
            String token = SharedPrefs.getString(activity, "token");
            String content = activity.commentLayout.et_sendmessage.getText().toString();

            RequestParams params = new RequestParams();
            params.put("user_id", uid);
            params.put("auth_key", token);
            params.put("content", content);
            params.put("topic_id", activity.topicId);

            // An empty commentId leaves the comment_id field out of the request entirely.
            if (!"".equals(commentId)) {
                params.put("comment_id", commentId);
            }

            // The image and location fields are always sent, each as an empty string.
            params.put("image", "");
            params.put("lat", "");
            params.put("lng", "");
            params.put("publish_address", "");

            AsyncHttpClient client = new AsyncHttpClient();
            CommentPostResponseHandler handler = new CommentPostResponseHandler(this);
            client.post(ApiConfig.topicCommentReply, params, handler);

            // The input bar is hidden as soon as the request starts, before any reply arrives. The
            // text itself is cleared later, and only on success.
            activity.commentLayout.setEdittextVisity(View.GONE, "");
            activity.hideKeyboard();
        }
    }
}
