/*
 * Stops the gift-records list's load-more and refresh indicators. GiftDetailsLoadHandler posts it
 * after the request's elapsed time, floored at 500 ms.
 */
package com.selvonix.weiliao.activity;

class StopLoadingRunnable implements Runnable {
    final GiftDetailsLoadHandler handler;

    StopLoadingRunnable(GiftDetailsLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        handler.activity.listView.stopLoadMore();
        handler.activity.listView.stopRefresh();
    }
}
