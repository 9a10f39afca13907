/*
 * Posted after a failed PK-record request; it stops the list's load-more and refresh indicators
 * through the handler's activity.
 */
package com.selvonix.weiliao.activity;

class StopLoadMoreRunnable2 implements Runnable {
	final PkDataResponseHandler handler;

	StopLoadMoreRunnable2(PkDataResponseHandler pkDataResponseHandler) {
		this.handler = pkDataResponseHandler;
	}

	@Override
	public void run() {
		handler.activity.listView.stopLoadMore();
		handler.activity.listView.stopRefresh();
	}
}
