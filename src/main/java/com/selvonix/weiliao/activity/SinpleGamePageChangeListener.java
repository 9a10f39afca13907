package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class SinpleGamePageChangeListener implements ViewPager.OnPageChangeListener {
    final SinpleGameHelpActivity activity;

    SinpleGamePageChangeListener(SinpleGameHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // 最后一页隐藏指示点
        if (position == activity.pageCount - 1) {
            // pageCount is a count, so the last index is pageCount - 1.
            activity.dotsContainer.setVisibility(View.GONE);
        } else {
            activity.dotsContainer.setVisibility(View.VISIBLE);
        }
        // The dot highlight follows every selection, including the last page, and the adapter is
        // asked for the selected page.
        activity.selectPage(position);
        activity.adapter.getItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
