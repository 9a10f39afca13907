/*
 * Stops the refresh and load-more indicators of the fragment behind a GameRecordResponseHandler
 * and leaves the list as it is. It is posted on failure and on replies that are not applied.
 */
package com.selvonix.weiliao.fragment;

class GameRecordStopTask implements Runnable {
    final GameRecordResponseHandler responseHandler;

    GameRecordStopTask(GameRecordResponseHandler gameRecordResponseHandler) {
        this.responseHandler = gameRecordResponseHandler;
    }

    @Override
    public void run() {
        this.responseHandler.fragment.listView.stopLoadMore();
        this.responseHandler.fragment.listView.stopRefresh();
    }
}
