/*
 * Ends both list indicators of the fragment, reached through its response handler, after a failed
 * or non-200 load.
 */
package com.selvonix.weiliao.fragment;

class StopLoadingTask2 implements Runnable {
    final RecommendResponseHandler handler;

    StopLoadingTask2(RecommendResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // 停止刷新
        handler.fragment.listView.stopLoadMore();
        handler.fragment.listView.stopRefresh();
    }
}
