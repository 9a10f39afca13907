/*
 * Ends both the load-more and the refresh indicators of FeelingActivity's list. When the loaded
 * topic page holds fewer than 10 topics, it also sends empty message 0 to the activity's handler
 * to mark the end of the data.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.utils.LogUtils;

class FeelingLoadMoreCheckRunnable implements Runnable {

    final FeelingActivity activity;
    final Topic topic;

    FeelingLoadMoreCheckRunnable(FeelingActivity activity, Topic topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (topic.getData().getTopic_list().size() < 10) {
            LogUtils.logError("加载更多没有更多数据了");
            //加载更多失败，没有更多数据了
            activity.handler.sendEmptyMessage(0);
        }
    }
}
