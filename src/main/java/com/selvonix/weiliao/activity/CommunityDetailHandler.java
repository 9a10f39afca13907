/*
 * Applies the detail screen's network results to its views, keyed by message code. Code 0 binds
 * the raw topic JSON. Code 3 resets the comment input and reloads the topic. Code 4 swaps the
 * praise icon to match topic.is_praise and reloads. All state it touches lives on the shared
 * CommunityDetailActivity, whose response handlers and listeners post these codes.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;

class CommunityDetailHandler extends MyHandler {

    final CommunityDetailActivity detailActivity;

    CommunityDetailHandler(CommunityDetailActivity communityDetailActivity, Activity context) {
        super(context);
        this.detailActivity = communityDetailActivity;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // msg.obj must be the response body String that TopicDetailResponseHandler sends; any
            // other object type fails the cast.
            case 0:
                detailActivity.bindDetail((String) msg.obj);
                break;
            // Posted both when send is tapped with an empty box and after a comment succeeds, so
            // both paths end with a cleared, hidden input and a fresh topic.
            case 3:
                detailActivity.commentLayout.et_sendmessage.setText("");
                detailActivity.commentLayout.setEdittextVisity(View.GONE, "");
                detailActivity.hideKeyboard();
                detailActivity.loadTopic();
                break;
            case 4: {
                Drawable drawable = null;
                // is_praise "0" selects the plain icon and "1" the pressed one; any other value
                // keeps the current icon but still reloads.
                if ("0".equals(detailActivity.topic.getIs_praise())) {
                    drawable = detailActivity.getResources().getDrawable(R.drawable.icon_dianzan);
                } else if ("1".equals(detailActivity.topic.getIs_praise())) {
                    drawable = detailActivity.getResources().getDrawable(R.drawable.icon_dianzan_pre);
                }
                if (drawable != null) {
                    // setCompoundDrawables draws only within the bounds already set on the
                    // drawable, so skipping setBounds would leave the icon invisible.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    detailActivity.praiseCount.setCompoundDrawables(drawable, null, null, null);
                }
                detailActivity.loadTopic();
                break;
            }
        }
    }
}
