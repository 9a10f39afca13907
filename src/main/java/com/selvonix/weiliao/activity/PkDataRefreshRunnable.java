/*
 * Ends the list's load-more and refresh animations. If the latest record list holds fewer than 10
 * entries, it then asks the handler for the no-more-data footer; for example, 7 entries trigger it
 * and exactly 10 do not.
 */
package com.selvonix.weiliao.activity;

class PkDataRefreshRunnable implements Runnable {
    final PKDataActivity activity;

    PkDataRefreshRunnable(PKDataActivity pkDataActivity) {
        this.activity = pkDataActivity;
    }

    @Override
    public void run() {

        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (activity.pkData.getData().getGame_record_list().size() < 10) {// 小于10，没有更多了
            activity.handler.sendEmptyMessage(0);
        }
    }
}
