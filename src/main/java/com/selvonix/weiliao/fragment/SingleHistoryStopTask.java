/*
 * Stops the refresh and load-more indicators of the fragment behind a SingleHistoryResponseHandler
 * and leaves the list unchanged. It is posted on failure and on replies that are not applied.
 */
package com.selvonix.weiliao.fragment;

class SingleHistoryStopTask implements Runnable {
    final SingleHistoryResponseHandler responseHandler;

    SingleHistoryStopTask(SingleHistoryResponseHandler singleHistoryResponseHandler) {
        this.responseHandler = singleHistoryResponseHandler;
    }

    @Override
    public void run() {
        this.responseHandler.fragment.listView.stopLoadMore();
        this.responseHandler.fragment.listView.stopRefresh();
    }
}
