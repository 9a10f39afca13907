/*
 * Shows tasks on three swipeable tabs. onCreate builds the main, daily and bounty fragments in
 * that order and passes them, with the titles array, to FragmentTitlePagerAdapter. It then links
 * the TabLayout to the ViewPager so the tabs follow page changes. The title bar's left button
 * closes the screen through onClick.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.FragmentTitlePagerAdapter;
import com.selvonix.weiliao.fragment.BountyTaskFragment;
import com.selvonix.weiliao.fragment.EverydayTaskFragment;
import com.selvonix.weiliao.fragment.TaskFragment;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务,升级版.
 */
public class MissionNewActivity extends FragmentBaseActivity implements View.OnClickListener{



    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;

    private FragmentTitlePagerAdapter pagerAdapter;
    private HubaItemTitleBarView titleBar;
    /**
     * Passed to the adapter beside fragments and listed in the same order: main, daily, bounty.
     */
    private String[] titles = {"主线任务", "每日任务", "悬赏任务"};

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_new);
        titleBar= (HubaItemTitleBarView) findViewById(R.id.huba_title_bar_top);
        titleBar.setCommonTitle(View.VISIBLE,View.VISIBLE,View.GONE);
        titleBar.setTitle("任务");
        titleBar.setLeftBtnOnclickListener(this);


        viewPager = (ViewPager) this.findViewById(R.id.activity_mission_viewpager);
        tabLayout = (TabLayout) this.findViewById(R.id.activity_mission_tab);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is shown, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2); // 显示个数
        fragments = new ArrayList<Fragment>();
        TaskFragment mainTaskFragment = new TaskFragment();

        fragments.add(mainTaskFragment);
        EverydayTaskFragment everydayTaskFragment = new EverydayTaskFragment();

        fragments.add(everydayTaskFragment);

        BountyTaskFragment bountyTaskFragment = new BountyTaskFragment();
        fragments.add(bountyTaskFragment);
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab row is built from the adapter's pages. MODE_FIXED
        // spreads the three tabs across the width.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }
}
