/*
 * Pager adapter for GalleryActivity backed by a list of page views. count caches the list size and
 * is refreshed only by the constructor and setViews. After changing the list, callers must call
 * setViews and then notifyDataSetChanged.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.selvonix.weiliao.zoom.ViewPagerFixed;

import java.util.ArrayList;

class GalleryPagerAdapter extends PagerAdapter {
    final GalleryActivity activity;
    private ArrayList<View> views = null;
    private int count;

    public GalleryPagerAdapter(GalleryActivity galleryActivity, ArrayList<View> arrayList) {
        this.activity = galleryActivity;
        this.views = arrayList;
        // A null list gives a count of 0.
        this.count = this.views == null ? 0 : this.views.size();
    }

    public void setViews(ArrayList<View> arrayList) {
        this.views = arrayList;
        this.count = this.views == null ? 0 : this.views.size();
    }

    /**
     * Positions wrap with i % count, so any index maps onto the view list; for example, position 5
     * with 3 views gives view 2.
     */
    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPagerFixed) view).removeView(this.views.get(i % this.count));
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        return this.count;
    }

    // POSITION_NONE: rebuild every page on notifyDataSetChanged
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View view, int i) {
        try {
            ((ViewPagerFixed) view).addView(this.views.get(i % this.count), 0);
        } catch (Exception e) {
        }
        return this.views.get(i % this.count);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each page object is the view itself, so identity comparison matches a page to its
        // object.
        return view == obj;
    }
}
