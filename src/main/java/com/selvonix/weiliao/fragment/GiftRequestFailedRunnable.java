/*
 * Stops the gift record list's load-more and refresh indicators when a request fails or its body
 * is rejected.
 */
package com.selvonix.weiliao.fragment;

class GiftRequestFailedRunnable implements Runnable {
    final GiftRequestHandler handler;

    GiftRequestFailedRunnable(GiftRequestHandler giftRequestHandler) {
        handler=giftRequestHandler;
    }

    @Override
    public void run() {
        handler.fragment.listView.stopLoadMore();
        handler.fragment.listView.stopRefresh();
    }
}
