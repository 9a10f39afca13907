/*
 * Hosts three ranking lists as swipeable tabs. onCreate creates the fragments and puts them in a
 * list whose order matches the titles array. FragmentTitlePagerAdapter pairs fragments and titles
 * by index, and the TabLayout builds its tabs from the pager.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.FragmentTitlePagerAdapter;
import com.selvonix.weiliao.fragment.GlamourFragment;
import com.selvonix.weiliao.fragment.LevelTopFragment;
import com.selvonix.weiliao.fragment.LocalTyrantFragment;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热度排行榜
 */
public class HotListActivity extends FragmentBaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentTitlePagerAdapter pagerAdapter;
    private HubaItemTitleBarView titleBar; //标题
    /**
     * The order must match the fragments list built in onCreate. For example, index 1 pairs "魅力榜"
     * with GlamourFragment.
     */
    private String[] titles = new String[]{
            "等级榜",
            "魅力榜",
            "富豪榜"
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn: // 左上方返回按钮的监听
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_list);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("热榜");
        titleBar.setLeftBtnOnclickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps every page alive from any position. From page 0,
        // pages 1 and 2 both fall within the limit.
        viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        LevelTopFragment levelTopFragment = new LevelTopFragment();
        fragments.add(levelTopFragment);
        GlamourFragment glamourFragment = new GlamourFragment();
        fragments.add(glamourFragment);
        LocalTyrantFragment localTyrantFragment = new LocalTyrantFragment();
        fragments.add(localTyrantFragment);
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode spreads the three tabs across the width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

}
