/*
 * Handles what=1 messages to submit feedback text. Empty text just finishes the activity, and an
 * empty stored "uid" opens LoginActivity instead. Otherwise it posts the user id, token, content
 * and the activity's platform to ApiConfig.feedbackAdd, and FeedbackResponseHandler handles the
 * reply.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class FeedbackSubmitHandler extends MyHandler {

    final FeedBackActivity activity;

    FeedbackSubmitHandler(FeedBackActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // msg.obj is the edit field's Editable from FeedbackSendClickListener, so toString
                // takes the text as it stands when the message is handled, not when it was sent.
                String content   = msg.obj.toString();
                String isCanPost = SharedPrefs.getString(activity, "uid");
                if (content.isEmpty()) {
                    activity.finish();
                } else if (isCanPost.equals("")) {
                    Intent i = new Intent(activity, LoginActivity.class);
                    activity.startActivity(i);
                } else {
                    AsyncHttpClient client = new AsyncHttpClient();
                    String          url    = ApiConfig.feedbackAdd;
                    RequestParams   param  = new RequestParams();
                    param.put("user_id", SharedPrefs.getString(activity, "uid"));
                    param.put("auth_key", SharedPrefs.getString(activity, "token"));
                    param.put("content", content.toString());
                    param.put("feedback_source", activity.platform);
                    client.post(url, param, new FeedbackResponseHandler(this));
                }
                break;
        }
    }
}
