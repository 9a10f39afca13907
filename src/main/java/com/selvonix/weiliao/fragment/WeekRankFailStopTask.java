/*
 * Runs after a failed week ranking request to end the list's load-more and refresh indicators.
 */
package com.selvonix.weiliao.fragment;

class WeekRankFailStopTask implements Runnable {
	final WeekRankResponseHandler owner;

	WeekRankFailStopTask(WeekRankResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.rankList.stopLoadMore();
		owner.owner.rankList.stopRefresh();
	}
}
