/*
 * Runs after a page has been displayed: ends both list indicators and, if the page held fewer than
 * 10 friends, sends message 0 so the footer reads no more data.
 */
package com.selvonix.weiliao.fragment;

import com.selvonix.weiliao.model.RecommendFriendData;

class FriendListUpdater implements Runnable {
    final RecommendFriendFragment fragment;
    final RecommendFriendData data;

    FriendListUpdater(RecommendFriendFragment fragment,
                      RecommendFriendData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        // 停止刷新
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        if (data.getData().getFriend_list().size() < 10) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
