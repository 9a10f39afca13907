/*
 * Stops the list's load-more and refresh indicators after a failed or rejected bounty request,
 * reached through the handler's fragment.
 */
package com.selvonix.weiliao.fragment;

class BountyRequestFailedRunnable implements Runnable {
    final BountyRequestHandler handler;

    BountyRequestFailedRunnable(BountyRequestHandler bountyRequestHandler) {
        handler=bountyRequestHandler;
    }

    @Override
    public void run() {
        handler.fragment.listView.stopLoadMore();
        handler.fragment.listView.stopRefresh();
    }
}
