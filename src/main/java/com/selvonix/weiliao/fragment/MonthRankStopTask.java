/*
 * Ends the month list's load-more and refresh indicators once a successful page has been applied.
 */
package com.selvonix.weiliao.fragment;

class MonthRankStopTask implements Runnable {
	final MonthRankResponseHandler owner;

	MonthRankStopTask(MonthRankResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.listView.stopLoadMore();
		owner.owner.listView.stopRefresh();
	}
}
