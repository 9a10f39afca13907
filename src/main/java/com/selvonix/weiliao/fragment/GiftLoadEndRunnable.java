/*
 * Stops the gift record list's load-more and refresh indicators. It then sends message 0 for the
 * no-more-data text when the latest response held fewer than 10 records.
 */
package com.selvonix.weiliao.fragment;

class GiftLoadEndRunnable implements Runnable {
    final GiftRecordFragment2 fragment;

    GiftLoadEndRunnable(GiftRecordFragment2 giftRecordFragment2) {
        fragment=giftRecordFragment2;
    }

    @Override
    public void run() {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        if (fragment.giftDetailedData.getData()
                .getSendPropFromRecord().getList().size() < 10) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
