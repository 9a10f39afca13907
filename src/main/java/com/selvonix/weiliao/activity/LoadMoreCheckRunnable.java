/*
 * Stops both list indicators after a gift-records load and signals when the latest page ends the
 * data.
 */
package com.selvonix.weiliao.activity;

class LoadMoreCheckRunnable implements Runnable {
    final GetGiftDetailsOtherActivity activity;

    LoadMoreCheckRunnable(GetGiftDetailsOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        // giftDetails must be loaded. A page of 7 records sends message 0, so the list shows no
        // more data, while a page of 10 does not.
        if (activity.giftDetails.getData().getSendPropToRecord().getList().size() < 10) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
