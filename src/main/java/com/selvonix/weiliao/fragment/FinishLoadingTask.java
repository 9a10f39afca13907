package com.selvonix.weiliao.fragment;

class FinishLoadingTask implements Runnable {
    final EverydayTaskFragment owner;

    FinishLoadingTask(EverydayTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.stopLoadMore();
        owner.listView.stopRefresh();
        // A response with fewer everyday tasks than the length asked for is taken as the last
        // page, and message 0 is sent.
        if (owner.missionData.getData().getEveryday_task().size() < owner.pageLength) {
            owner.handler.sendEmptyMessage(0);
        }
    }
}
