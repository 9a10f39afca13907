/*
 * Follows the net activity's view pager; only page selection does work, and the scroll callbacks
 * are empty. Selecting page 0 shows the chat toggle button and page 1 hides it. Both cases also
 * tell the chat view which page is showing.
 */
package com.selvonix.weiliao.games.pintu2;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final PuzzleImgNetActivity activity;
    
    public PagerPageChangeListener(PuzzleImgNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps currentPage equal to the selected page, which ExitClickListener reads to choose its
     * exit path. Any other position leaves state unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {

        case 0:
            activity.currentPage = 0;
            activity.chatToggleButton.setVisibility(View.VISIBLE);
            activity.chatView.setPager(0);
            break;

        case 1:
            activity.currentPage = 1;
            activity.chatToggleButton.setVisibility(View.GONE);
            // setPager gets the same index that was stored in currentPage, so the chat view and
            // the exit choice see the same page.
            activity.chatView.setPager(1);
            break;
        }
    }

}
