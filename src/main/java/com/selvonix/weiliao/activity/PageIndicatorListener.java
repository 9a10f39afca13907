/*
 * Keeps the children of emojiPagerContainer in step with the ViewPager: on each page change every
 * child is deselected, then the child at the new page index is selected.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final WorldMsgActivity activity;

    PageIndicatorListener(WorldMsgActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < activity.emojiPagerContainer.getChildCount(); i++)
            activity.emojiPagerContainer.getChildAt(i).setSelected(false);
        // Expects one child per page, at the same index as that page.
        activity.emojiPagerContainer.getChildAt(position).setSelected(true);
    }
}
