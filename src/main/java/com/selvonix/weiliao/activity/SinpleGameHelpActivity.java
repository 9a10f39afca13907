/*
 * Shows a swipeable help screen for one game. The intent's game_id picks how many copies of one
 * help layout are inflated (5, 3, 3 or 1), and a ViewPagerAdapter2 given that id shows them. A row
 * of dots under the pager marks the current page. onCreate must run initViews before initPages,
 * because initPages sets the adapter on the pager that initViews finds, and initDots then reads
 * pages and the dot container. Page changes reach selectPage, which moves the disabled state (used
 * as the selected look) from the old dot to the new one, and while resumed the activity takes over
 * the shared socket client's listener.
 */
package com.selvonix.weiliao.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.ViewPagerAdapter2;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SinpleGameHelpActivity extends FragmentBaseActivity {
	private ViewPager viewPager; // viewpager是作为一种容器的
	private List<View> pages; // 存放页卡


	/**
	 * One dot per page, in page order; stays null when there is one page or none, because initDots
	 * is not called then.
	 */
	private ImageView[] dots; // 底部小圆点
	/**
	 * Index of the dot currently shown as selected (disabled); starts at 0.
	 */
	private int currentIndex; // 当前位置
	LinearLayout dotsContainer;
	/**
	 * Number of help pages for the game_id; stays 0 for an unknown id.
	 */
	int pageCount;

	// 切换底部小圆点的选中状态
	final void selectPage(int position) {
		// Without the equality check, reselecting the current page would disable and then
		// re-enable the same dot, so it would lose its selected look; out-of-range positions are
		// ignored as well.
		if ((position < 0 || position > pages.size() - 1) || currentIndex == position) {
			return;
		}
		// Disabled means selected here, so swiping from page 0 to page 2 disables dots[2] and
		// enables dots[0].
		dots[position].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		currentIndex = position;
	}
	ViewPagerAdapter2 adapter;

	/**
	 * 初始化<ViewPage>滑动列表项 .
	 */
	private void initPages() {
		String gameId = getIntent().getStringExtra("game_id");
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		// Each known id inflates that many copies of the same item layout, and the adapter, which
		// also gets gameId, decides what each page shows; any other id leaves pages empty and
		// pageCount at 0.
		switch (gameId) {
			case "0":
				pageCount = 5;
				for (int i = 0; i < pageCount; i++) {
					View view = inflater.inflate(R.layout.singlegame_help_item,
							null);
					pages.add(view);
				}
				break;
			case "1":
				pageCount = 3;
				for (int i = 0; i < pageCount; i++) {
					View view = inflater.inflate(R.layout.singlegame_help_item,
							null);
					pages.add(view);
				}
				break;
			case "2":
				pageCount = 3;
				for (int i = 0; i < pageCount; i++) {
					View view = inflater.inflate(R.layout.singlegame_help_item,
							null);
					pages.add(view);
				}
				break;
			case "3":
				pageCount = 1;
				for (int i = 0; i < pageCount; i++) {
					View view = inflater.inflate(R.layout.singlegame_help_item,
							null);
					pages.add(view);
				}
				break;
			default:
				break;
		}
		LogUtils.logInfo("views = "+pages.size());
		adapter = new ViewPagerAdapter2(getSupportFragmentManager(), pages, this, gameId);
		viewPager.setAdapter(adapter);

		// Only page selection matters, so the scroll callbacks are left empty.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 设置底部小圆点选中状态
				selectPage(position);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 初始化底部小点
	 */
	private void initDots() {
		// Dots are created and added to the container, then read back by child index, so dot i
		// matches page i only if the container starts with no children.
		dots = new ImageView[pages.size()];
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.timu_dot_selected);
		// 循环取得小点图片
		for (int i = 0; i < pages.size(); i++) {
			ImageView view = new ImageView(this);
			// Each dot is sized to the selected-dot bitmap, so a 12x12 bitmap gives 12x12 dots;
			// selector_dot draws the disabled (current) dot apart from the others.
			view.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
			view.setBackgroundResource(R.drawable.selector_dot);
			dotsContainer.addView(view);
		}
		for (int i = 0; i < pages.size(); i++) {
			dots[i] = (ImageView) dotsContainer.getChildAt(i);
			dots[i].setEnabled(true);// 经pages所有条目设为可用状态
		}
		currentIndex = 0;
		dots[currentIndex].setEnabled(false);// 第一张图片对应的点设为不可用状态
	}

	/**
	 * 初始化界面 .
	 */
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.singamehelp_vp_pages);
		dotsContainer = (LinearLayout) findViewById(R.id.singame_help_dot_container);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sinpleplay_gameinfo);
		initViews();
		initPages();
		// One page or none needs no indicator, so no dots are created.
		if(pageCount>1){
			initDots();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟
		MobclickAgent.onPageEnd("游戏帮助页面");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onPageStart("游戏帮助页面");
		MobclickAgent.onResume(this);
		// 将socket监听切换到当前界面
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

	/**
	 * Built once per activity, so each onResume hands the same handler back to the socket client.
	 */
	private ISocketResponse socketListener = new SinpleGameSocketHandler(
			this);
}
