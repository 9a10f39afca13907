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
        // Fewer than 10 items in the latest reply sends message 0 to the fragment's handler.
        if (this.fragment.missionData.getData().getSingle_task().size() < 10) {
            this.fragment.handler.sendEmptyMessage(0);
        }
    }
}
