/*
 * Stops the friend list's refresh and load-more indicators once a page arrives. A page of 7
 * friends then sends message 0 to mark the end of the data, while a page of 10 sends nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.RecommendFriendData;

class RecommendFriendRefreshRunnable implements Runnable {
	final RecommendFriendAcitivity activity;
	final RecommendFriendData data;

	RecommendFriendRefreshRunnable(RecommendFriendAcitivity activity, RecommendFriendData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		if (data.getData().getFriend_list().size() < 10) {
			activity.friendHandler.sendEmptyMessage(0);
		}
	}
}
