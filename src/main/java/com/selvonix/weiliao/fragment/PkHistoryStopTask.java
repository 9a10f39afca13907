/*
 * Stops the refresh and load-more indicators of the fragment behind a PkHistoryResponseHandler and
 * leaves the list unchanged. It is posted on failure and on replies that are not applied.
 */
package com.selvonix.weiliao.fragment;

class PkHistoryStopTask implements Runnable {
    final PkHistoryResponseHandler responseHandler;

    PkHistoryStopTask(PkHistoryResponseHandler pkHistoryResponseHandler) {
        this.responseHandler = pkHistoryResponseHandler;
    }

    @Override
    public void run() {
        this.responseHandler.fragment.listView.stopLoadMore();
        this.responseHandler.fragment.listView.stopRefresh();
    }
}
