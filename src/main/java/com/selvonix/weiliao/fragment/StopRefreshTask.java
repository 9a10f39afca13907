/*
 * Stops both loading indicators of the gift-record list, reaching the fragment through the load
 * handler that posted this task.
 */
package com.selvonix.weiliao.fragment;

class StopRefreshTask implements Runnable {
    final GiftRecordLoadHandler owner;

    StopRefreshTask(GiftRecordLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.listView.stopLoadMore();
        owner.owner.listView.stopRefresh();
    }
}
