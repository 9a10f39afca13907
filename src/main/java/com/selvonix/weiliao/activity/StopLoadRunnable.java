/*
 * Delayed task that PersonalTrendsResponseHandler posts on failure. It stops the list view's
 * load-more and refresh indicators, reaching the activity through the handler's package-visible
 * field.
 */
package com.selvonix.weiliao.activity;

class StopLoadRunnable implements Runnable {
    private final PersonalTrendsResponseHandler responseHandler;

    StopLoadRunnable(PersonalTrendsResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        responseHandler.activity.listView.stopLoadMore();
        responseHandler.activity.listView.stopRefresh();
    }
}
