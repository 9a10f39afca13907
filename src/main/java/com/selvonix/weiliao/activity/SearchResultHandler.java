/*
 * Applies search results and invite outcomes to SearchActivity's views. what -1 shows the empty
 * view, 1 shows the result list, and 2 or 3 show invite toasts; other codes do nothing.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.adapter.FriendAdapter2;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.widget.MToast;

class SearchResultHandler extends MyHandler {
    final SearchActivity activity;

    SearchResultHandler(SearchActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case -1:
            activity.resultList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            break;

        case 1:
            activity.resultList.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            // The adapter is created on the first non-empty result. Later searches refill the same
            // friendList object, so a notify is enough.
            if (activity.resultAdapter == null) {
                activity.resultAdapter = new FriendAdapter2(activity, activity.friendList);
                activity.resultList.setAdapter(activity.resultAdapter);
            } else {
                activity.resultAdapter.notifyDataSetChanged();
            }
            break;

        case 2:
            // 1000 is passed straight to MToast.show as the duration argument.
            MToast.show(activity, "邀请已发送", 1000);
            break;

        case 3:
            MToast.show(activity, "邀请失败", 1000);
            break;

        default:
            break;
        }
    }
}
