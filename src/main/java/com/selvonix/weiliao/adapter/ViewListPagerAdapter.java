/*
 * Pages through a fixed list of prebuilt views. A view is added to the container when its page is
 * instantiated and removed when its page is destroyed. The view itself serves as the page key.
 */
package com.selvonix.weiliao.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	
	public List<View> views;
	
	public ViewListPagerAdapter(List<View> views)
	{
		this.views=views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent at a time, so destroyItem must remove it before the same
        // page is instantiated again.
        container.addView(views.get(position), 0);
        return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Compares references, which works because instantiateItem returns the view itself as the
		// key.
		return view== object;
	}

}
