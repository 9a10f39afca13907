/*
 * Posted by FlowerListResponseHandler after a failed request; it stops the list's load-more and
 * refresh indicators through that handler's activity.
 */
package com.selvonix.weiliao.activity;

class StopRefreshRunnable implements Runnable {
    final FlowerListResponseHandler handler;

    StopRefreshRunnable(FlowerListResponseHandler flowerListResponseHandler) {
        this.handler = flowerListResponseHandler;
    }

    @Override
    public void run() {
        this.handler.activity.listView.stopLoadMore();
        this.handler.activity.listView.stopRefresh();
    }
}
