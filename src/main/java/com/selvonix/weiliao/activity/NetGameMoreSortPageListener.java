/*
 * Listens to the category pager of NetGameMoreSortActivity and keeps the activity so page
 * selection can reach its adapter. The selected index is logged as "select:" plus the position.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;

import com.selvonix.weiliao.utils.LogUtils;

class NetGameMoreSortPageListener implements ViewPager.OnPageChangeListener {

	final NetGameMoreSortActivity activity;
	
	NetGameMoreSortPageListener( NetGameMoreSortActivity activity){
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
		LogUtils.logInfo("select:" + position);
		// Asks the adapter for the swiped page. The scroll callbacks do
		// nothing.
		activity.adapter.getItem(position);
	}

}
