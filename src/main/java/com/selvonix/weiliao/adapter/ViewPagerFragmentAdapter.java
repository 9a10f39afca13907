/*
 * Drives the guide pager with one page per entry in the views list, where each page is a new
 * GuideStepFragment given the activity and the whole list. instantiateItem lets
 * FragmentPagerAdapter create or reuse the fragment and then tells it which step it shows, so a
 * reused fragment is also set to the right step.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.selvonix.weiliao.fragment.GuideStepFragment;

import java.util.List;

/**
 * 引导页的适配器
 */
public class ViewPagerFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<View> views;

    private Activity activity;

    public ViewPagerFragmentAdapter(android.support.v4.app.FragmentManager fm, List<View> views, Activity activity) {
        super(fm);
        this.views = views;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // Every position builds the same kind of fragment, and the step number is set afterwards
        // in instantiateItem.
        return new GuideStepFragment(activity, views);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return views == null || views.size() == 0 ? 0
                : views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are recreated on every data change
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideStepFragment fragment = (GuideStepFragment) super.instantiateItem(
                container, position);
        // The step is set after every instantiation because the superclass may hand back a
        // fragment that already exists instead of calling getItem.
        fragment.setStep(position);
        return fragment;
    }
}
