/*
 * Hosts three ranking lists in a pager whose pages are kept in step with a radio tab group: week,
 * month and total, in that order. The title comes from the game_name extra. The back button,
 * tab-change and page-change listeners are separate classes that are each given this activity.
 * onCreate must call initViews before initFragments, because initFragments sets the adapter on the
 * pager that initViews looks up.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.fragment.MonthRankFragment;
import com.selvonix.weiliao.fragment.TotalRankFragment;
import com.selvonix.weiliao.fragment.WeekRankFragment;

import java.util.ArrayList;

/**
 * 排行榜
 */
public class TopGameActivity extends FragmentBaseActivity {
	/**
	 * Filled in initFragments; the order in which fragments are added fixes the ranking on each
	 * page, with week first.
	 */
	ArrayList<Fragment> fragments;
	private android.support.v4.app.FragmentStatePagerAdapter pagerAdapter;
	RadioGroup tabGroup;
	ViewPager viewPager;

	private void initFragments() {
		fragments = new ArrayList<>();

		WeekRankFragment weekRankFragment = new WeekRankFragment();
		MonthRankFragment monthRankFragment = new MonthRankFragment();
		TotalRankFragment totalRankFragment = new TotalRankFragment();

		fragments.add(weekRankFragment);
		fragments.add(monthRankFragment);
		fragments.add(totalRankFragment);
		// The adapter is given only the activity and the fragment manager, not the fragments list.
		pagerAdapter = new TopGamePagerAdapter(this,getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}




	private ImageView backButton;

	private TextView titleText;

	/**
	 * 初始化界面 .
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.topgame_iv_back);
		titleText = (TextView) findViewById(R.id.topgame_tv_title);
		titleText.setText(getIntent().getStringExtra("game_name"));
		backButton.setOnClickListener(new TopGameBackClickListener(this));
		tabGroup = (RadioGroup) findViewById(R.id.topgame_tl_tab_group);
		viewPager = (ViewPager) findViewById(R.id.topgame_vp_pager);

		// 为tab Group设置切换监听
		tabGroup.setOnCheckedChangeListener(new TopGameTabCheckedListener(this));

		// 为viewpager设置滑动监听
		viewPager.setOnPageChangeListener(new TopGamePageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topgame);
		initViews();
		initFragments();
	}
}
