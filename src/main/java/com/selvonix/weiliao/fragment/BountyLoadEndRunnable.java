package com.selvonix.weiliao.fragment;

class BountyLoadEndRunnable implements Runnable {
    final BountyTaskFragment fragment;

    BountyLoadEndRunnable(BountyTaskFragment bountyTaskFragment) {
        fragment=bountyTaskFragment;
    }

    @Override
    public void run() {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        // Fewer than 10 tasks in the latest response marks the end of the list.
        if (fragment.missionData.getData()
                .getBounty_task().size() < 10) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
