/*
 * Runs after SingleHistoryFragment.handleData applies a reply. It stops both list indicators and,
 * when that reply holds fewer than 10 history entries, sends message 0 so the handler sets the
 * end-of-data footer.
 */
package com.selvonix.weiliao.fragment;

class SingleHistoryFinishTask implements Runnable {
    final SingleHistoryFragment fragment;

    SingleHistoryFinishTask(SingleHistoryFragment singleHistoryFragment) {
        this.fragment = singleHistoryFragment;
    }

    @Override
    public void run() {
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.stopRefresh();
        if (this.fragment.gameData.getData().getHistory_record_list().size() < 10) {
            this.fragment.handler.sendEmptyMessage(0);
        }
    }
}
