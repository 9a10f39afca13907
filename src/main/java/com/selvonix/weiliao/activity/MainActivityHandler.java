package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;

/**
 * MainActivity's handler. 10: the per-user stores are open after a login, so the unread-comment
 * count, the daily sign-in, the offline messages and the sessions are loaded.
 * 11: obj is the unread-comment count ("99+" at most) and is shown on the badge. 12: no unread
 * comments (or back from a child screen), the badge is hidden.
 */
class MainActivityHandler extends MyHandler {
    final MainActivity activity;

    MainActivityHandler(MainActivity mainActivity, Activity activity) {
        super(activity);
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                activity.requestUnreadCommentCount();
                activity.requestSignIn();
                if (activity.newsFragment != null) {
                    activity.newsFragment.loadOfflineMessages();
                    activity.newsFragment.beginSessionUpdate();
                    activity.newsFragment.refreshInBackground();
                }
                break;
            case 11:
                if (activity.unreadBadge != null) {
                    activity.unreadBadge.setVisibility(View.VISIBLE);
                    activity.unreadBadge.setText((String) msg.obj);
                    activity.findViewById(R.id.unread_word).setVisibility(View.VISIBLE);
                }
                break;
            case 12:
                if (activity.unreadBadge != null) {
                    activity.unreadBadge.setVisibility(View.GONE);
                    activity.findViewById(R.id.unread_word).setVisibility(View.GONE);
                }
                break;
        }
    }
}
