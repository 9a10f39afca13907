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
        // A response with fewer than 10 everyday tasks is taken as the last page, and message 0 is
        // sent.
        if (owner.missionData.getData().getEveryday_task().size() < 10) {
            owner.handler.sendEmptyMessage(0);
        }
    }
}
