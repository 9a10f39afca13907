/*
 * Refreshes the notification list after notReadList has been changed elsewhere. The first message
 * of any handled code creates the adapter over notReadList and attaches it; later messages only
 * call notifyDataSetChanged. Code 0 also ends the load-more state, code 1 hides the footer and
 * ends load-more, and code 2 hides the footer only. Codes other than 0, 1 and 2 are ignored.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.adapter.CommunityNotReadAdapter;
import com.selvonix.weiliao.handler.MyHandler;

/**
 * 处理通知
 * */
final class CommunityNotReadHandler extends MyHandler {

    final CommunityNotReadActivity notReadActivity;

    CommunityNotReadHandler(CommunityNotReadActivity communityNotReadActivity, Activity context) {
        super(context);
        this.notReadActivity = communityNotReadActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The adapter is built lazily on whichever message arrives first, so no code
                // depends on another having run before it.
                if (notReadActivity.adapter == null) {
                    notReadActivity.adapter = new CommunityNotReadAdapter(notReadActivity, notReadActivity.notReadList);
                    notReadActivity.listView.setAdapter(notReadActivity.adapter);
                } else {
                    notReadActivity.adapter.notifyDataSetChanged();
                }
                notReadActivity.listView.stopLoadMore();
                break;
            case 1:
                // Codes 1 and 2 share this footer hiding; they differ only in that code 2 never
                // calls stopLoadMore.
                notReadActivity.listView.setFooterViewVisity(View.GONE);
                if (notReadActivity.adapter == null) {
                    notReadActivity.adapter = new CommunityNotReadAdapter(notReadActivity, notReadActivity.notReadList);
                    notReadActivity.listView.setAdapter(notReadActivity.adapter);
                } else {
                    notReadActivity.adapter.notifyDataSetChanged();
                }
                notReadActivity.listView.stopLoadMore();
                break;
            case 2:
                notReadActivity.listView.setFooterViewVisity(View.GONE);
                if (notReadActivity.adapter == null) {
                    notReadActivity.adapter = new CommunityNotReadAdapter(notReadActivity, notReadActivity.notReadList);
                    notReadActivity.listView.setAdapter(notReadActivity.adapter);
                } else {
                    notReadActivity.adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
