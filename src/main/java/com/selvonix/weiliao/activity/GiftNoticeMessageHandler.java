/*
 * Routes messages posted to the gift notice screen: code 0 changes the list footer text, and code
 * 2 passes a raw response to onGiftsLoaded.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;

/**
 * 礼品通知
 */
class GiftNoticeMessageHandler extends MyHandler {
	
	final GiftNoticeActivity activity;

	GiftNoticeMessageHandler(GiftNoticeActivity activity, Activity hostActivity) {
		super(hostActivity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// GiftNoticeUpdateRunnable sends this when a page holds fewer than 10 gifts.
		case 0:
			activity.listView.setLoadMoreText("没有更多数据");
			break;
		// Carries the raw response text; pendingTag is set before this message is sent.
		case 2:
			String result = (String) msg.obj;
			activity.onGiftsLoaded(result, activity.pendingTag);
			break;

		default:
			break;
		}
	}
}
