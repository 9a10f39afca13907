/*
 * Pager adapter over a fixed list of page views. It adds pages to a ViewPagerFixed container as
 * they are created and removes them as they are destroyed.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.selvonix.weiliao.zoom.ViewPagerFixed;

import java.util.ArrayList;

/**
 * ViewPager的适配器
 */
class ImgPagerAdapter extends PagerAdapter {
	final ImgPageActivity activity;
	private int count;
	private ArrayList<View> views;

	public ImgPagerAdapter(ImgPageActivity activity, ArrayList<View> imageViews) {
		this.activity = activity;
		this.views = imageViews;
		// The count is fixed at construction: a null list gives 0 pages, and later changes to the
		// list are not reflected.
		count = imageViews == null ? 0 : imageViews.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPagerFixed) container).removeView(views.get(position % count));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed and recreate it on
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	/**
	 * Any exception from addView is ignored, and the same view is still returned as the page key.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		try {
			((ViewPagerFixed) container).addView(views.get(position % count), 0);
		} catch (Exception e) {
		}
		return views.get(position % count);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
