/*
 * Keeps the help screen's dots in step with the pager. On each page selection it hides the dot row
 * on the last page, shows it on every other page, and moves the selected dot.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.support.v4.view.ViewPager;
import android.view.View;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

    final CoverSinpleHelpActivity activity;

    HelpPageChangeListener(CoverSinpleHelpActivity activity) {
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
        // With ten pages, position 9 is the last page and hides the dots.
        if (position == activity.pageCount - 1) {
            activity.dotContainer.setVisibility(View.GONE);
        } else {
            activity.dotContainer.setVisibility(View.VISIBLE);
        }
        activity.selectDot(position);
        activity.pagerAdapter.getItem(position);
    }

}
