/*
 * Ends load-more and refresh states after a successful all-time ranking load.
 * TotalRankResponseHandler posts it with a delay of at least 500 ms.
 */
package com.selvonix.weiliao.fragment;

class TotalRankSuccessStopRunnable implements Runnable {
    final TotalRankResponseHandler responseHandler;


    TotalRankSuccessStopRunnable(TotalRankResponseHandler handler) {
        responseHandler = handler;
    }

    @Override
    public void run() {
        responseHandler.rankFragment.listView.stopLoadMore();
        responseHandler.rankFragment.listView.stopRefresh();
    }
}
