package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Topic list scrolling: the back-to-top bar shows once the list is scrolled past one screen, and
 * reaching the last row at rest loads the next page.
 */
class ConstellationScrollListener implements AbsListView.OnScrollListener {
    final ConstellationActivity activity;

    ConstellationScrollListener(ConstellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            activity.loadTopics("pullup");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.headerLayout == null) {
            return;
        }
        if (activity.getListScrollY() > view.getHeight()) {
            activity.headerLayout.setVisibility(View.VISIBLE);
        } else {
            activity.headerLayout.setVisibility(View.GONE);
        }
    }
}
