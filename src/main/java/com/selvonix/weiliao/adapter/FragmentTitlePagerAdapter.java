/*
 * Serves a pager from a fixed list of prebuilt fragments, with a parallel array giving each page's
 * title.
 */
package com.selvonix.weiliao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment with title的适配器
 */
public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments;
	
	/**
	 * Indexed by the same position as fragments. It needs at least fragments.size() entries, or
	 * getPageTitle throws ArrayIndexOutOfBoundsException.
	 */
	private String[] titles;
	
	public FragmentTitlePagerAdapter(FragmentManager fm,List<Fragment> fragments,String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
