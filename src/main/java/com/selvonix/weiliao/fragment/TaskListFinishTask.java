package com.selvonix.weiliao.fragment;

class TaskListFinishTask implements Runnable {
    final TaskFragment fragment;

    TaskListFinishTask(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void run() {
        this.fragment.listView.stopLoadMore();
        this.fragment.listView.stopRefresh();
        // Fewer items in the latest reply than the length asked for sends message 0 to the
        // fragment's handler.
        if (this.fragment.missionData.getData().getSingle_task().size() < this.fragment.pageSize) {
            this.fragment.handler.sendEmptyMessage(0);
        }
    }
}
