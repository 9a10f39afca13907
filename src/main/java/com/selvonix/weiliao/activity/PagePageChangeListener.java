/*
 * Keeps SinpleGameHelpActivity's page indicator in step with its ViewPager. Each time a page is
 * selected, the dots container's visibility is set and selectPage is called with the new position.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagePageChangeListener implements ViewPager.OnPageChangeListener {
    final SinpleGameHelpActivity activity;

    PagePageChangeListener(SinpleGameHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is hidden (GONE) only on the last page. With pageCount 4, only
        // position 3 hides it.
        if (position == this.activity.pageCount - 1) {
            this.activity.dotsContainer.setVisibility(View.GONE);
        } else {
            this.activity.dotsContainer.setVisibility(View.VISIBLE);
        }
        // selectPage runs for every page, the last one included, after the visibility has been
        // set.
        this.activity.selectPage(position);
        this.activity.adapter.getItem(position);
    }
}
