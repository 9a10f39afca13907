/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view for a position to
 * the pager and returns that view as its key, which isViewFromObject then matches by identity.
 */
package com.selvonix.weiliao.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    /**
     * Removes the same view that instantiateItem added, looked up again by position.
     */
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(pages.get(position));
    }

    public void finishUpdate(View container) {
    }

    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(pages.get(position), 0);
        return pages.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        // No state is saved, so the pager does not restore any state for these page views.
        return null;
    }

    public void startUpdate(View container) {
    }
}
