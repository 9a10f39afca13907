/*
 * Shows a two-tab gift history for the user in the look_user_id extra. GiftRecordFragment and
 * GiftRecordFragment2 are each built with that id and placed in a FragmentTitlePagerAdapter
 * together with the two tab titles. The TabLayout is linked to the ViewPager so tabs and pages
 * stay in step. The title bar's left button finishes the screen.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.FragmentTitlePagerAdapter;
import com.selvonix.weiliao.fragment.GiftRecordFragment;
import com.selvonix.weiliao.fragment.GiftRecordFragment2;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;

import java.util.ArrayList;
import java.util.List;

public class GetGiftDetailsActivity extends FragmentBaseActivity implements View.OnClickListener {

    private HubaItemTitleBarView titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentTitlePagerAdapter pagerAdapter;
    /**
     * These titles go to the pager adapter, and their order must match the fragments list: index 0
     * labels the first fragment, index 1 the second.
     */
    private String[] tabTitles = { "收到的礼物", "发出的礼物" };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_get_gift_details);

        //标题
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titleBar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("礼物明细");

        //返回
        titleBar.setLeftBtnOnclickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // fragment
        fragments = new ArrayList<>();
        // Both fragments receive the same look_user_id; they differ only by class.
        GiftRecordFragment f1 = new GiftRecordFragment(getIntent().getStringExtra("look_user_id"));
        fragments.add(f1);
        GiftRecordFragment2 f2 = new GiftRecordFragment2(getIntent().getStringExtra("look_user_id"));
        fragments.add(f2);

        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Linking after setAdapter lets the tabs be created from the adapter's pages. MODE_FIXED
        // keeps both tabs visible at once instead of scrolling.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

}
