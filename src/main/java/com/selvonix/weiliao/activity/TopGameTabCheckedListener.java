/*
 * Moves the pager to page 0, 1 or 2 when the matching tab is checked and ignores other ids. Smooth
 * scrolling is off, so the page switches at once. The resulting page selection checks the same tab
 * again through TopGamePageChangeListener.
 */
package com.selvonix.weiliao.activity;

import android.widget.RadioGroup;

import com.selvonix.weiliao.R;

class TopGameTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TopGameActivity activity;

    TopGameTabCheckedListener(TopGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_topgame_tab1:
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.radio_topgame_tab2:
                activity.viewPager.setCurrentItem(1, false);
                break;
            case R.id.radio_topgame_tab3:
                activity.viewPager.setCurrentItem(2, false);
                break;
        }
    }
}
