/*
 * Runs once flower list data arrives: it ends the list's load-more and refresh indicators. It also
 * sends message 0 to the activity's handler when the page held fewer than 10 entries; for example
 * 7 triggers it and exactly 10 does not.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.FlowerListData;

class FlowerListLoadRunnable implements Runnable {
    final FlowerListActivity activity;
    final FlowerListData data;

    FlowerListLoadRunnable(FlowerListActivity flowerListActivity, FlowerListData flowerListData) {
        this.activity = flowerListActivity;
        this.data = flowerListData;
    }

    @Override
    public void run() {
        this.activity.listView.stopLoadMore();
        this.activity.listView.stopRefresh();
        if (this.data.getData().getSend_list().size() < 10) {
            this.activity.handler.sendEmptyMessage(0);
        }
    }
}
