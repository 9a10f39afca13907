/*
 * Runs after PkRecordFragment.handleData applies a reply. It stops both list indicators and, when
 * that reply held fewer than 10 records, sends message 0 to the fragment's handler.
 */
package com.selvonix.weiliao.fragment;

class GameRecordFinishTask implements Runnable {
    final PkRecordFragment fragment;

    GameRecordFinishTask(PkRecordFragment pkRecordFragment) {
        this.fragment = pkRecordFragment;
    }

    @Override
    public void run() {
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.stopRefresh();
        // pkData is the latest reply that was applied. For example, 7 records is under the page
        // size of 10.
        if (this.fragment.pkData.getData().getGame_record_list().size() < 10) {
            this.fragment.handler.sendEmptyMessage(0);
        }
    }
}
