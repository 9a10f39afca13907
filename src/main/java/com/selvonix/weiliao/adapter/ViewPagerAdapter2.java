/*
 * Supplies a ViewPager with guide pages, one GameGuideFragment for each entry in the views list.
 * Each fragment receives the whole list, the activity and the title. instantiateItem then gives it
 * its page index through setStep.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.selvonix.weiliao.fragment.GameGuideFragment;

import java.util.List;

public class ViewPagerAdapter2 extends FragmentPagerAdapter {

    private List<View> views;

    private Activity activity;

    private String title;

    public ViewPagerAdapter2(FragmentManager fm, List<View> views, Activity activity, String title){
        super(fm);
        this.views = views;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page gets the same constructor arguments; pages differ only by the step set in
        // instantiateItem.
        return new GameGuideFragment(activity, views, title);
    }

    @Override
    public int getCount() {
        return views != null && views.size() != 0 ? views.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager already holds, so the step is set again
        // on each instantiation.
        GameGuideFragment fragment = (GameGuideFragment) super.instantiateItem(container, position);
        fragment.setStep(position);
        return fragment;
    }
}
