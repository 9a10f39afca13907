/*
 * Keeps the tab radio group in step with the pager. Selecting page 0, 1 or 2 checks the matching
 * tab, and any other index leaves the tabs unchanged. TopGameTabCheckedListener does the reverse,
 * moving the pager when a tab is checked, so the two listeners form a two-way link.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;

import com.selvonix.weiliao.R;

class TopGamePageChangeListener implements ViewPager.OnPageChangeListener {
    final TopGameActivity activity;

    TopGamePageChangeListener(TopGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only three pages are mapped; a fourth fragment in the list would never update the tab
        // group.
        switch (position) {
            case 0:
                activity.tabGroup.check(R.id.radio_topgame_tab1);
                break;
            case 1:
                activity.tabGroup.check(R.id.radio_topgame_tab2);
                break;
            case 2:
                activity.tabGroup.check(R.id.radio_topgame_tab3);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
