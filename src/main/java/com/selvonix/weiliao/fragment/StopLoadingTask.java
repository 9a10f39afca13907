/*
 * Runnable posted by RefreshResponseHandler that ends both the load-more and the pull-refresh
 * indicators on its owner's list.
 */
package com.selvonix.weiliao.fragment;

class StopLoadingTask implements Runnable {
    final RefreshResponseHandler responseHandler;

    StopLoadingTask(RefreshResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        responseHandler.owner.listView.stopLoadMore();
        responseHandler.owner.listView.stopRefresh();

    }

}
