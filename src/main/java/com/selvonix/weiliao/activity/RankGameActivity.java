/*
 * Shows one game's rankings as tabs in a ViewPager under a sliding tab strip. initData reads
 * game_id and game_name from the intent, keeps an empty rankResults list and starts
 * RankGameDataParser on a new thread. setupTabs builds the pager adapter from that list and gameId
 * and styles the strip. A result code of 103 from a child page is passed up and closes this page.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.RankPagerAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PlayRankResult;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
* 游戏排行榜
*
*/
public class RankGameActivity extends FragmentBaseActivity implements View.OnClickListener {
	
	private HubaItemTitleBarView titleBar;
	PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private DisplayMetrics displayMetrics;
	List<PlayRankResult> rankResults;
	RankPagerAdapter pagerAdapter;
	String gameId;
	
	MyHandler handler = new RankGameHandler(this,this);
	
	private ISocketResponse socketResponse = new RankGameSocketListener(this);
	
	/**
	 * 初始化标签栏和ViewPager
	 */
    final void setupTabs() {
        // Needs initData to have run first, because rankResults, gameId and displayMetrics are all
        // read here.
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager(),rankResults,this,gameId);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new RankGamePageChangeListener(this));
        tabStrip.setViewPager(viewPager);
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // Sizes are converted with the screen metrics. At a density of 2.0, the 1 dp underline is
        // 2 px and the 4 dp indicator is 8 px; the 16 sp text also scales with the user's font
        // scale.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#45c01a"));
        tabStrip.setSelectedTextColor(Color.parseColor("#45c01a"));
        tabStrip.setTabBackground(0);
    }
	
	private void findViews(){
		titleBar = (HubaItemTitleBarView)findViewById(R.id.ranking_title_bar);	
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.pager_indicator);
        viewPager = (ViewPager)findViewById(R.id.viewpager_content);
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar(){
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setLeftBtnOnclickListener(this);
	}
	
	private void initData(){
		rankResults = new ArrayList<PlayRankResult>();
        displayMetrics = getResources().getDisplayMetrics();
        // If the extras are missing, gameId and the title are null.
        gameId = getIntent().getStringExtra("game_id");
        titleBar.setTitle(getIntent().getStringExtra("game_name"));
    	// The parser starts on its own thread only after the fields above are set.
    	new Thread(new RankGameDataParser(this)).start();
	}
	
	/**
	 * 下级页面返回103时，继续向上传递该结果并关闭本页
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Any other result code leaves this page open.
	    if(resultCode==103){
	    	setResult(103);
	    	finish();
	    }
	}
	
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
		setContentView(R.layout.rank_game_activity_layout);				
		findViews();
		// findViews must run before both calls, because each one uses titleBar.
		initTitleBar();		
		initData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("游戏排行榜页面");// 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("游戏排行榜页面");// 统计页面
		MobclickAgent.onResume(this);
		// Points MainActivity's socket client at this page's listener while the page is in front.
		if(MainActivity.instance != null && MainActivity.instance.socketClient != null){
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
	}
}
