/*
 * Runs after PkHistoryFragment.handleData applies a reply. It stops both list indicators and, when
 * that reply's history list holds fewer than 10 entries, sends message 0 so the handler sets the
 * end-of-data footer.
 */
package com.selvonix.weiliao.fragment;

class PkHistoryFinishTask implements Runnable {
    final PkHistoryFragment fragment;

    PkHistoryFinishTask(PkHistoryFragment pkHistoryFragment) {
        this.fragment = pkHistoryFragment;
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
