/*
 * Shows game categories as swipeable tabs. onCreate binds the pager, tab strip and title bar, then
 * reads the screen metrics and posts a request for the category list, whose response handler holds
 * this activity, and last reads the "category_id" extra. initTabs builds the pager adapter from
 * gameNameList, links the tab strip and styles it in pixels derived from the metrics, so it
 * depends on initViews and initDisplayMetrics having run. onResume points MainActivity's shared
 * socket client at this screen's listener.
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
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.MyGameNameResult;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.PagerSlidingTabStrip;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NetGameMoreSortActivity extends FragmentBaseActivity implements View.OnClickListener{

	private ViewPager viewPager;

	/** 网络游戏分类游戏列表 */
	List<MyGameNameResult> gameNameList;

	/** 小标题栏 */
	PagerSlidingTabStrip tabStrip;

	/** 屏幕尺寸数据 */
	private DisplayMetrics displayMetrics;

	/** 游戏适配器 */
	com.selvonix.weiliao.adapter.NetGameSortPagerAdapter adapter;

	/**分类id*/
	private String categoryId;

	/**标题栏*/
	private HubaItemTitleBarView titleBar;

	MyHandler handler = new NetGameMoreSortHandler(this, NetGameMoreSortActivity.this);

	/**服务器接收信息*/
	private ISocketResponse socketResponse=new NetGameMoreSortSocketResponse(this);
	
	// 初始化TabBar
	final void initTabs() {
		// The adapter is given gameNameList and the fragment manager; viewPager and tabStrip must
		// already be bound by initViews.
		adapter = new com.selvonix.weiliao.adapter.NetGameSortPagerAdapter(getSupportFragmentManager(), gameNameList, this);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new NetGameMoreSortPageListener(this));
		tabStrip.setViewPager(viewPager);
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(Color.TRANSPARENT);
		// DIP values are multiplied by screen density and truncated by the cast; at density 2.0
		// the 1dp underline becomes 2px and the 4dp indicator 8px.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
		// SP uses the scaled density, so the 16sp tab text also follows the user's font-size
		// setting.
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.yellow_select2));
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.yellow_select2));
		tabStrip.setTabBackground(0);
		// Preselects the tab whose category matches the extra; with ids [a, b, c] and extra "c"
		// the pager moves to item 2. Index 0 is skipped by the i>0 test, a null extra leaves the
		// first tab showing, and if several entries match, the last one wins.
		if (categoryId != null) {
			for (int i = 0; i < gameNameList.size(); i++) {
				if (i>0&&categoryId.equals(gameNameList.get(i).getCategory_id())) {
					viewPager.setCurrentItem(i);
				}
			}
		}
	}

	private void readCategoryExtra() {
		// Null when the launching Intent carries no "category_id", which initTabs treats as no
		// preselection.
		categoryId = getIntent().getStringExtra("category_id");
	}

	/**
	 * 初始化屏幕尺寸数据
	 */
	private void initDisplayMetrics() {
		displayMetrics = getResources().getDisplayMetrics();
		// The list is created empty before the request is posted, so it exists whenever the reply
		// arrives.
		gameNameList = new ArrayList<MyGameNameResult>();
		loadGameList();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		viewPager = (ViewPager) this.findViewById(R.id.pager);
		tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tabs);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title);
		titleBar.setTitle("游戏分类");
		titleBar.setRightImg(R.drawable.net_game_sort_searchbtn);
		titleBar.setRightImgOnclickListener(this); 
		titleBar.setLeftBtnOnclickListener(this);
	}

	/**
	 * 获得网络游戏分类
	 */
	private void loadGameList() {
		AsyncHttpClient client = new AsyncHttpClient();
		NetGameMoreSortListHandler listHandler = new NetGameMoreSortListHandler(this);
		// Posts with no parameters; the reply comes back asynchronously to
		// NetGameMoreSortListHandler.
		client.post(ApiConfig.gameCategory, listHandler);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with the reverse transition used throughout these
		// screens.
		overridePendingTransition(R.anim.activity_behide_enter,R.anim.activity_behide_exit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			// Closing from the title bar uses the same animation as the system back key.
			overridePendingTransition(R.anim.activity_behide_enter,R.anim.activity_behide_exit);
			break;
		case R.id.album_goto_top:
			startActivity(new Intent(this, SearchGameActivity.class));
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.net_game_sort_more);
		// Views are bound before anything else because initTabs later reads viewPager, tabStrip
		// and displayMetrics.
		initViews();
		initDisplayMetrics();
		readCategoryExtra();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("微游戏分类页面");// 手动统计页面
		MobclickAgent.onResume(this);
		// If MainActivity or its socket client is null, no listener is switched and this screen
		// gets no socket messages.
		if (MainActivity.instance!=null&&MainActivity.instance.socketClient!=null) {
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
	}
}
