/*
 * Shows week, month and total rankings for one game as three fragment tabs. The game id and name
 * come from the intent. For ids "1" and "0", the title bar gets a right button that opens a filter
 * popup. After a configuration change, the fragment fields are pointed at the fragments the
 * FragmentManager re-created.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.CreamePopupWindow;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends FragmentBaseActivity implements View.OnClickListener {

	HubaItemTitleBarView titleBar;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private com.selvonix.weiliao.adapter.FragmentTitlePagerAdapter pagerAdapter;
	private List<Fragment> fragments;
	com.selvonix.weiliao.fragment.GameRankFragment weekFragment, monthFragment, totalFragment;
	private String[] tabTitles = new String[] { "周榜", "月榜", "总榜" };

	private String gameId;
	private String gameName;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.send:
			// filterPopup exists only for game ids "1" and "0", the only case in which the right
			// button is shown and wired. The popup drops below that button, shifted 85 px to the
			// right.
			filterPopup.showAsDropDown(titleBar.mRightBtnText, 85, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking_fragment);

		gameId = getIntent().getStringExtra("game_id");
		gameName = getIntent().getStringExtra("game_name");
		titleBar = (HubaItemTitleBarView) findViewById(R.id.ranking_title_bar);
		tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		titleBar.setTitle(gameName);
		titleBar.setLeftBtnOnclickListener(this);
		// game_id must be in the intent; a missing extra makes equals throw.
		if(gameId.equals("1") || gameId.equals("0"))
		{
			titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
			titleBar.setRightBtnOnclickListener(this);
			titleBar.setRightBtnText("选级");
			filterPopup = new CreamePopupWindow(this, new RankingFilterClickListener(this));
		}else
			titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		fragments = new ArrayList<Fragment>();

		// With three pages, a limit of 2 keeps every page alive from any position; from page 0,
		// both page 1 and page 2 are within two.
		viewPager.setOffscreenPageLimit(2);
		weekFragment = new com.selvonix.weiliao.fragment.GameRankFragment(gameId, "week");
		monthFragment = new com.selvonix.weiliao.fragment.GameRankFragment(gameId, "month");
		totalFragment = new com.selvonix.weiliao.fragment.GameRankFragment(gameId, "total");
		fragments.add(weekFragment);
		fragments.add(monthFragment);
		fragments.add(totalFragment);
		pagerAdapter = new com.selvonix.weiliao.adapter.FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
		viewPager.setAdapter(pagerAdapter);
		// After a rotation the FragmentManager holds the pages it re-made and the pager shows those, so the fields take them.
		if (!getSupportFragmentManager().getFragments().isEmpty()) {
			// startUpdate and finishUpdate bracket the instantiateItem calls, as PagerAdapter
			// expects.
			pagerAdapter.startUpdate(viewPager);
			weekFragment = (com.selvonix.weiliao.fragment.GameRankFragment) pagerAdapter.instantiateItem(viewPager, 0);
			monthFragment = (com.selvonix.weiliao.fragment.GameRankFragment) pagerAdapter.instantiateItem(viewPager, 1);
			totalFragment = (com.selvonix.weiliao.fragment.GameRankFragment) pagerAdapter.instantiateItem(viewPager, 2);
			pagerAdapter.finishUpdate(viewPager);
		}
		// The order of tabTitles must match the fragments list: week, month, total.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);

	}

	/**
	 * Null unless gameId is "1" or "0".
	 */
	CreamePopupWindow filterPopup;
}
