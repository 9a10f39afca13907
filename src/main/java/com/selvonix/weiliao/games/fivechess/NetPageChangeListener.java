/*
 * Tracks which of the two ViewPager pages is showing in the networked game. Selecting page 0 shows
 * the chat toggle view, page 1 hides it, and both record the page in currentPage and forward it to
 * chatView.
 */
package com.selvonix.weiliao.games.fivechess;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 五子棋网络版 - ViewPager 页面切换监听器
 */
public class NetPageChangeListener implements ViewPager.OnPageChangeListener {
    final FiveChessNetActivity activity;

    public NetPageChangeListener(FiveChessNetActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll-state and scroll-offset callbacks are left empty; only page selection changes state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other position leaves currentPage and the views
        // unchanged.
        switch (position) {
            case 0:
                activity.currentPage = 0;
                activity.chatToggleView.setVisibility(View.VISIBLE);
                activity.chatView.setPager(0);
                break;
            case 1:
                activity.currentPage = 1;
                activity.chatToggleView.setVisibility(View.GONE);
                activity.chatView.setPager(1);
                break;
        }
    }
}
