/*
 * Ends both the load-more and the refresh states of the list view in the activity held by a
 * VisitorResponseHandler.
 */
package com.selvonix.weiliao.activity;

class StopListRefreshTask implements Runnable {
    final VisitorResponseHandler holder;

    StopListRefreshTask(VisitorResponseHandler holder) {
        this.holder = holder;
    }

    public void run() {
        holder.activity.listView.stopLoadMore();
        holder.activity.listView.stopRefresh();
    }
}
