/*
 * Runs after a failed month ranking request to end the list's load-more and refresh indicators.
 */
package com.selvonix.weiliao.fragment;

class MonthRankFailStopTask implements Runnable {
	final MonthRankResponseHandler owner;

	MonthRankFailStopTask(MonthRankResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.listView.stopLoadMore();
		owner.owner.listView.stopRefresh();
	}
}
