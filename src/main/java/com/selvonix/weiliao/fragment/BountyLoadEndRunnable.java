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
        // Fewer tasks in the latest response than the length asked for marks the end of the list.
        if (fragment.missionData.getData()
                .getBounty_task().size() < fragment.pageLength) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
