/*
 * Loads the next page of the glamour list when scrolling stops with the last item visible, by
 * calling loadList with "pullup".
 */
package com.selvonix.weiliao.fragment;

import android.widget.AbsListView;

class ScrollLoadListener2 implements AbsListView.OnScrollListener {
    final GlamourFragment fragment;

    ScrollLoadListener2(GlamourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动时
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是滚动到底部
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                fragment.loadList("pullup");
            }
        }
    }
}
