/*
 * Handles a tap on the comment send button. An empty box only posts code 3, which clears and
 * reloads without any request. Otherwise it shows a loading dialog and posts the text for topicId
 * to ApiConfig.topicComment, with the user id and token from SharedPrefs.
 * SendCommentResponseHandler holds this listener to reach the activity. The input is hidden as
 * soon as the request starts, before any reply.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 点击发送之后，发请求，提交讨论
 */
final class SendCommentClickListener implements View.OnClickListener {

    final CommunityDetailActivity detailActivity;

    SendCommentClickListener(CommunityDetailActivity communityDetailActivity) {
        this.detailActivity = communityDetailActivity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logInfo("点击");
        // Only an exactly empty string counts as empty; text made only of spaces is still sent.
        if ("".equals(detailActivity.commentLayout.et_sendmessage.getText().toString())) {
            detailActivity.handler.sendEmptyMessage(3);
        } else {
            MDialog dialog = GetWidget.createLoadingDialog(detailActivity, detailActivity.getString(R.string.loading));

            // The loading dialog is shown only while the activity is alive; the response handler
            // applies the same check before dismissing it.
            if (!detailActivity.isFinishing())
                dialog.show();
            String userId = SharedPrefs.getString(detailActivity, "uid");
            String authKey = SharedPrefs.getString(detailActivity, "token");
            String content = detailActivity.commentLayout.et_sendmessage.getText().toString();
            RequestParams params = new RequestParams();
            params.put("user_id", userId);
            params.put("auth_key", authKey);
            params.put("content", content);
            params.put("topic_id", detailActivity.topicId);
            // Image, latitude, longitude and address are always sent as empty strings from this
            // screen.
            params.put("image", "");
            params.put("lat", "");
            params.put("lng", "");
            params.put("publish_address", "");
            // A new AsyncHttpClient is made for each send.
            AsyncHttpClient client = new AsyncHttpClient();
            SendCommentResponseHandler handler = new SendCommentResponseHandler(
                    this, dialog);
            client.post(ApiConfig.topicComment, params, handler);
            // The field is hidden here but only cleared by code 3 after success, so after a
            // failure the typed text is still in the box.
            detailActivity.commentLayout.setEdittextVisity(View.GONE, "");
            // 隐藏键盘
            detailActivity.hideKeyboard();
        }
    }
}
