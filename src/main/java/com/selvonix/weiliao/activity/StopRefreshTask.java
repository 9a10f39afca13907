/*
 * Ends both the load-more and the pull-to-refresh states of the friend list once the posted delay
 * has passed.
 */
package com.selvonix.weiliao.activity;

/**
 * <p>
 * Description:停止刷新的任务．
 * <p/>
 */
class StopRefreshTask implements Runnable {
	final RecommendFriendResponseHandler handler;

	StopRefreshTask(RecommendFriendResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.listView.stopLoadMore();
		handler.activity.listView.stopRefresh();
	}

}
