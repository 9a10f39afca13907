/*
 * Ends the visitor list's load-more and refresh states, then sends handler message 0 when the
 * received page holds fewer than 10 visitors.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.VisitorData;

class VisitorListRefreshTask implements Runnable {
    final VisitorNewActivity activity;
    final VisitorData data;

    VisitorListRefreshTask(VisitorNewActivity activity, VisitorData data) {
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        // A page of exactly 10 or more visitors sends nothing.
        if (data.getData().getVisitor_list().size() < 10) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
