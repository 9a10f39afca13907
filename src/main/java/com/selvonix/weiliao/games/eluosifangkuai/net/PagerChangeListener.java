/*
 * Keeps the activity in step with the game's two-page ViewPager. It reacts only when a page is
 * selected and ignores scroll events and scroll-state changes.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 游戏滑动页面变换监听
 *
 */
public class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final TetrisNetActivity activity;


    public PagerChangeListener(TetrisNetActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 shows the chat toggle and page 1 hides it. currentPage and the chat view's pager
        // follow the selected page.
        switch (position) {
            // A position other than 0 or 1 matches no case. It leaves currentPage, the chat toggle
            // and the chat view's pager as they were.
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
