/*
 * Task built with a parsed notice page. It stops the list's loading indicators, and when the page
 * holds fewer than 10 entries it sends message 0 so the footer reports no more data.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.GiftNoticeData;

/**
 * 礼品通知更新
 */
class GiftNoticeUpdateRunnable implements Runnable {
	final GiftNoticeActivity activity;
	final GiftNoticeData data;

	GiftNoticeUpdateRunnable(GiftNoticeActivity activity, GiftNoticeData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		if (data.getData().getSendPropList().getList().size() < 10) {
			activity.messageHandler.sendEmptyMessage(0);
		}
	}
}
