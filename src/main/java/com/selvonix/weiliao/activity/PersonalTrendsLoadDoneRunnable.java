/*
 * Runnable that ends the list's load-more and refresh indicators. When the fetched page holds
 * fewer than 10 topics (for example 7), it sends message 0 so the handler shows the no-more-data
 * footer; exactly 10 sends nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.PersonalTrendsData;

class PersonalTrendsLoadDoneRunnable implements Runnable {
    private final PersonalTrendsActivity activity;
    private final PersonalTrendsData data;

    PersonalTrendsLoadDoneRunnable(PersonalTrendsActivity activity, PersonalTrendsData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (data.getData().getTopic_list().size() < 10) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
