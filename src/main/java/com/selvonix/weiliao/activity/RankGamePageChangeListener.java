package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;

import com.selvonix.weiliao.utils.LogUtils;

class RankGamePageChangeListener implements ViewPager.OnPageChangeListener {
    final RankGameActivity activity;

    RankGamePageChangeListener(RankGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Asks the pager adapter for the swiped page. The position is the zero-based
     * page index.
     */
    @Override
    public void onPageSelected(int position) {
        LogUtils.logInfo("select:" + position);
        activity.pagerAdapter.getItem(position);
    }
}
