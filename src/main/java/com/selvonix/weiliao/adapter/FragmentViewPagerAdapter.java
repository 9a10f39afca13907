/*
 * Pages through an avatar guide. Every position gets an AvatarGuideFragment built from the same
 * page list, and instantiateItem then tells each fragment which step it shows.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.selvonix.weiliao.fragment.AvatarGuideFragment;

import java.util.List;

public class FragmentViewPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private Activity activity;
    private List<View> pages;

    public FragmentViewPagerAdapter(android.support.v4.app.FragmentManager fm, List<View> pages, Activity activity) {
        super(fm);
        this.pages = pages;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment receives the whole page list, and the step set in instantiateItem picks
        // its content.
        return new AvatarGuideFragment(activity, pages);
    }

    public int getCount() {
        return (pages == null || pages.size() == 0) ? 0 : pages.size();
    }

    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed, so
        // notifyDataSetChanged rebuilds them.
        return POSITION_NONE;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back an existing fragment, so the step is set here on every
        // instantiation rather than only in getItem.
        AvatarGuideFragment fragment = (AvatarGuideFragment)super.instantiateItem(container, position);
        fragment.setStep(position);
        return fragment;
    }
}
