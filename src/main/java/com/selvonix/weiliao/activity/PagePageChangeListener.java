package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;

class PagePageChangeListener implements ViewPager.OnPageChangeListener {
    final IsHaveManagerActivity activity;

    PagePageChangeListener(IsHaveManagerActivity isHaveManagerActivity) {
        this.activity = isHaveManagerActivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is hidden (8 is GONE) only on the last page. With pageCount 4, only
        // position 3 hides it.
        if (position == this.activity.pageCount - 1) {
            this.activity.indicatorLayout.setVisibility(8);
        } else {
            this.activity.indicatorLayout.setVisibility(0);
        }
        this.activity.updateIndicator(position);
        this.activity.pagerAdapter.selectPage(position);
    }
}
