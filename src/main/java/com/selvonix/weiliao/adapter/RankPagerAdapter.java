/*
 * Pages one LinkRankFragment per PlayRankResult in a view pager, with each page titled by its
 * result's title. getItem only creates an empty fragment. instantiateItem then fills whichever
 * fragment the manager returns, new or restored, with that page's result, its position and
 * pageKey. Because getItemPosition returns POSITION_NONE, a data change makes the pager rebuild
 * and refill its pages.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.selvonix.weiliao.fragment.LinkRankFragment;
import com.selvonix.weiliao.model.PlayRankResult;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.List;

public class RankPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<PlayRankResult> rankResults;
    private Context context;
    private String pageKey;

    public RankPagerAdapter(android.support.v4.app.FragmentManager fm, List<PlayRankResult> rankResults, Context context, String key) {
        super(fm);
        this.rankResults = rankResults;
        this.context = context;
        this.pageKey = key;
    }

    @Override
    public Fragment getItem(int position) {
        LogUtils.logInfo("position = " + position);
        LogUtils.logInfo("rankResults.size = " + rankResults.size());
        // No data is passed here, because the FragmentManager can hand back an existing fragment
        // without calling getItem; instantiateItem supplies the data in both cases.
        return new LinkRankFragment(context);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are recreated on every data change
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        if (rankResults == null || rankResults.size() == 0)
            return 0;
        else
            return rankResults.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (rankResults == null || rankResults.size() == 0)
            return null;
        else
            return rankResults.get(position).getTitle().toString();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils.logInfo("排行榜instantiateItem");
        LinkRankFragment fragment = (LinkRankFragment) super.instantiateItem(container, position);
        fragment.setRankData(rankResults.get(position),position,pageKey);
        return fragment;
    }
}
