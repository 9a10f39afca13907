/*
 * Serves the top-game activity's fragments list to the pager. The page count is the list size, and
 * each position returns the fragment stored at that index. Both calls write a log line. As a state
 * pager adapter, it lets the pager drop and restore fragment state for pages off screen.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.app.Fragment;

import com.selvonix.weiliao.utils.LogUtils;

class TopGamePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final TopGameActivity activity;

    TopGamePagerAdapter(TopGameActivity activity, android.support.v4.app.FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        LogUtils.logInfo("arg0==" + position);
        // position indexes fragments directly and must be below its size.
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        LogUtils.logInfo("arg0====" + activity.fragments.size());
        return activity.fragments.size();
    }
}
