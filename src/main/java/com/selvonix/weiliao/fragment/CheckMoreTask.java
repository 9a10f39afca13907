/*
 * Runnable that GiftRecordFragment.updateList posts after a successful load. It stops both list
 * loading indicators and, when the page holds fewer than 10 records, sends message 0 to show the
 * no-more-data text.
 */
package com.selvonix.weiliao.fragment;

class CheckMoreTask implements Runnable {
    final GiftRecordFragment owner;

    CheckMoreTask(GiftRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.stopLoadMore();
        owner.listView.stopRefresh();
        // 返回不足10条时，提示没有更多数据
        if (owner.data.getData().getSendPropToRecord().getList().size() < 10) {
            owner.messageHandler.sendEmptyMessage(0);
        }
    }
}
