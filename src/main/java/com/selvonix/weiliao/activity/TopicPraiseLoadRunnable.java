/*
 * When run, ends the list's load-more and refresh states for one loaded page, then checks the page
 * size to detect the last page.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.TopicPraiseDate;

class TopicPraiseLoadRunnable implements Runnable {
    final TopicPraiseListActivity activity;
    final TopicPraiseDate data;

    TopicPraiseLoadRunnable(TopicPraiseListActivity activity, TopicPraiseDate data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        // Pages hold up to 10 entries, so a shorter one is taken as the last: 7 entries sends
        // message 0 and TopicPraiseHandler shows the no-more-data text.
        if (data.getData().getTopic_praise_list().size() < 10) {
            // 提示没有更多数据
            activity.handler.sendEmptyMessage(0);
        }
    }
}
