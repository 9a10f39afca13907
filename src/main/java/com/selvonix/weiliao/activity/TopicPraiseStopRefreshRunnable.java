/*
 * Ends the praise list's load-more and refresh states through the response handler's activity;
 * posted after the delay computed on failure.
 */
package com.selvonix.weiliao.activity;

class TopicPraiseStopRefreshRunnable implements Runnable {
    final TopicPraiseResponseHandler handler;

    TopicPraiseStopRefreshRunnable(TopicPraiseResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.listView.stopLoadMore();
        handler.activity.listView.stopRefresh();
    }
}
