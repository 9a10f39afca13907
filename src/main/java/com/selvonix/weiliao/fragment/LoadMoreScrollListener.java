/*
 * Requests the next page when scrolling stops with the last row on screen. getCount includes the
 * header, so with the header and 10 ranks the count is 11 and the trigger is a last visible
 * position of 10.
 */
package com.selvonix.weiliao.fragment;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final LevelTopFragment fragment;

    LoadMoreScrollListener(LevelTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                fragment.loadList("pullup");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
