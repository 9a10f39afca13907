/*
 * Stops the refresh and load-more indicators of the fragment behind a TaskListResponseHandler and
 * leaves the list unchanged. It is posted on failure and on replies that are not forwarded.
 */
package com.selvonix.weiliao.fragment;

class TaskListStopTask implements Runnable {
    final TaskListResponseHandler responseHandler;

    TaskListStopTask(TaskListResponseHandler taskListResponseHandler) {
        this.responseHandler = taskListResponseHandler;
    }

    @Override
    public void run() {
        this.responseHandler.fragment.listView.stopLoadMore();
        this.responseHandler.fragment.listView.stopRefresh();
    }
}
