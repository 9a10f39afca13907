/*
 * Game-history screen with three tabs, one each for single-player history, PK history and PK
 * record. Each is a fragment built from the "uid" extra. FragmentTitlePagerAdapter pairs the
 * fragment list with the titles array by index. TabLayout gets its tabs from the ViewPager, and
 * the offscreen limit of 3 keeps all three pages alive when switching. Only the title bar's left
 * button is wired, and it finishes the screen.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.FragmentTitlePagerAdapter;
import com.selvonix.weiliao.fragment.PkHistoryFragment;
import com.selvonix.weiliao.fragment.PkRecordFragment;
import com.selvonix.weiliao.fragment.SingleHistoryFragment;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;

import java.util.ArrayList;
import java.util.List;

public class GameDataNewActivity extends FragmentBaseActivity implements View.OnClickListener {
    //tab标题选项卡
    private TabLayout tabLayout;
    //ViewPager 页面显示
    private ViewPager viewPager;
    //定义Fragment对象
    private List<Fragment> fragments;
    //适配器
    private FragmentTitlePagerAdapter pagerAdapter;
    //标题栏
    private HubaItemTitleBarView titleBar;
    //定义选项卡的String数组
    private String[] titles = new String[]{"单机游戏","PK游戏","PK战绩"};

    private String uid;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_data_history);

        // Can be null if the caller sent no "uid" extra; the same value goes to all three
        // fragments.
        uid = getIntent().getStringExtra("uid");
        tabLayout = (TabLayout) findViewById(R.id.judget_tablayout);
        viewPager = (ViewPager) findViewById(R.id.judget_viewpager);
        //Fragment
        fragments = new ArrayList<>();

        // Shows the first two title-bar parts and hides the third, so no right button is wired.
        titleBar = (HubaItemTitleBarView) findViewById(R.id.gift_mall_title);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("游戏历程");
        titleBar.setLeftBtnOnclickListener(this);

        //单机游戏的Fragment对象
        SingleHistoryFragment singleHistoryFragment = new SingleHistoryFragment(uid);
        //PK游戏的Fragment对象
        PkHistoryFragment pkHistoryFragment = new PkHistoryFragment(uid);
        //PK战绩的Fragment对象
        PkRecordFragment pkRecordFragment = new PkRecordFragment(this,uid);
        //三个
        viewPager.setOffscreenPageLimit(3);
        //fragmentsList集合添加成员Fragment
        fragments.add(singleHistoryFragment);
        // The order fragments are added must match titles, since the adapter pairs them by index.
        fragments.add(pkHistoryFragment);
        fragments.add(pkRecordFragment);
        //定义适配器
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles);
        //ViewPager绑定适配器
        viewPager.setAdapter(pagerAdapter);
        //TabLayout关联ViewPager
        tabLayout.setupWithViewPager(viewPager);
        //设置固定布局
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

}
