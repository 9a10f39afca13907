/*
 * Shows the single-player game help as a swipeable pager of ten pages, with a row of position dots
 * beneath it. onCreate first looks up the views, then builds the pages and adapter, then the dots.
 * The page-change listener calls back into selectDot and reads pageCount, dotContainer and
 * pagerAdapter, which is why these stay package-visible. The close button finishes the screen.
 * While resumed, the screen records analytics and moves the shared socket client onto its own
 * listener.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.FragmentBaseActivity;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.adapter.FragmentViewPagerAdapter;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏帮助页面 单机版本
 */
public class CoverSinpleHelpActivity extends FragmentBaseActivity{
	
	private ViewPager viewPager;

	private List<View> pageViews;

	/**
	 * One dot per page, in page order. The current page's dot is disabled and every other dot is
	 * enabled.
	 */
	private ImageView[] dots;

	/**
	 * Index of the page whose dot shows as selected; selectDot keeps it in step with dots.
	 */
	private int currentPage;

	int pageCount;

	LinearLayout dotContainer;

	FragmentViewPagerAdapter pagerAdapter;

	private TextView closeButton;
	
	/**
	 * Installed on the shared socket client in onResume.
	 */
	private ISocketResponse socketListener = new HelpSocketListener(this);
	
	final void selectDot(int position) {
		// 设置底部小点选中状态
		if (position < 0 || position > pageViews.size() - 1 || currentPage == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);

		currentPage = position;
	}
	

	private void initViewPager() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		// Every page inflates the same layout. With ten pages the pageCount check in onCreate
		// passes, so the dots are built.
		pageCount = 10;
		for (int i = 0; i < pageCount; i++) {
			pageViews.add(inflater.inflate(R.layout.item_guide_page, null));
		}
		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), pageViews, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));

		closeButton.setOnClickListener(new HelpCloseListener(this));
	}
	
	private void initDots() {
		// Must run after initViewPager, since both the array size and the number of dots come from
		// pageViews.
		dots = new ImageView[pageViews.size()];
		// The dot image is decoded only to read its pixel size, which each dot view is then given.
		Bitmap cacheBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.cover_help_dot);
		int w = cacheBitmap.getWidth();
		int h = cacheBitmap.getHeight();
		// 循环取得小点图片
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView iv = new ImageView(this);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
			iv.setLayoutParams(lp);
			iv.setBackgroundResource(R.drawable.selector_dot);
			dotContainer.addView(iv);
		}
		// Dots are read back from the container by child index, so the container must hold no
		// children before the loop above.
		for (int i = 0; i < pageViews.size(); i++) {
			dots[i] = (ImageView) dotContainer.getChildAt(i);
			dots[i].setEnabled(true);
		}

		// The pager opens on page 0, so that dot starts out selected.
		currentPage = 0;
		dots[currentPage].setEnabled(false);
	}

	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager_help);
		dotContainer = (LinearLayout) findViewById(R.id.guide_container_dot);
		closeButton = (TextView) findViewById(R.id.guide_close);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dg_viewpager);
		// Views must be found before the pager and the dots use them.
		findViews();
		initViewPager();
		if (pageCount != 1) {
			initDots();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("谁是卧底帮助页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("谁是卧底帮助页面"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		// Re-points the shared socket client at this screen's listener each time the screen
		// returns to the foreground. This is skipped when there is no main activity or no client.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
