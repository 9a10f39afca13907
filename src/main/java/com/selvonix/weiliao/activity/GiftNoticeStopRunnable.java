/*
 * Delayed task that GiftNoticeLoadHandler posts after a failed load; it ends both the load-more
 * and refresh animations of the notice list.
 */
package com.selvonix.weiliao.activity;

/**
 * 礼品通知停止
 */
class GiftNoticeStopRunnable implements Runnable {
	final GiftNoticeLoadHandler handler;

	GiftNoticeStopRunnable(GiftNoticeLoadHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.listView.stopLoadMore();
		handler.activity.listView.stopRefresh();
	}
}
