/*
 * Ends the week list's load-more and refresh indicators once a successful page has been applied.
 */
package com.selvonix.weiliao.fragment;

class WeekRankStopTask implements Runnable {
	final WeekRankResponseHandler owner;

	WeekRankStopTask(WeekRankResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.rankList.stopLoadMore();
		owner.owner.rankList.stopRefresh();
	}
}
