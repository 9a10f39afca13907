/*
 * Posted with a delay by FeelingLoadResponseHandler.onFailure to end the list's load-more and
 * refresh indicators after a failed topic load.
 */
package com.selvonix.weiliao.activity;

class StopLoadMoreRunnable implements Runnable {

    final FeelingLoadResponseHandler handler;

    StopLoadMoreRunnable(FeelingLoadResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.listView.stopLoadMore();
        handler.activity.listView.stopRefresh();
    }
}
