/*
 * Starts a pullup load each time scrolling stops with the list's last item in view, the header
 * counted. Each such stop sends one more request.
 */
package com.selvonix.weiliao.fragment;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
    final LocalTyrantFragment fragment;

    ScrollLoadListener(LocalTyrantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // getCount includes the header, so with 10 rows the last position is 10.
            if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                fragment.loadList("pullup");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
