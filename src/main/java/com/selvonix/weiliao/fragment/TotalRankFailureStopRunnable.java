/*
 * Ends the list's load-more and refresh states after a failed total-ranking request.
 * TotalRankResponseHandler posts it with a delay of at least 500 ms.
 */
package com.selvonix.weiliao.fragment;

class TotalRankFailureStopRunnable implements Runnable {
    final TotalRankResponseHandler responseHandler;

    TotalRankFailureStopRunnable(TotalRankResponseHandler handler) {
        responseHandler = handler;
    }

    @Override
    public void run() {
        responseHandler.rankFragment.listView.stopLoadMore();
        responseHandler.rankFragment.listView.stopRefresh();
    }
}
