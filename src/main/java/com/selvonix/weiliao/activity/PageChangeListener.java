/*
 * Keeps MainActivity's five bottom tabs in step with the ViewPager. When a page is selected, its
 * tab label turns orange and its icon is marked selected, while the other four labels turn light
 * gray and their icons are deselected. The chosen index is stored in currentTab. Scroll callbacks
 * are ignored.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;

import com.selvonix.weiliao.R;

/**
 * Holds the MainActivity whose tab labels, tab icons and currentTab field it writes.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;
	public PageChangeListener(final MainActivity activity) { this.activity = activity; }
	
	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(final int index) {
		// Pages map in order to home, news, homepage, game hub and profile. An index outside 0..4
		// leaves every tab and currentTab unchanged.
		switch (index) {
		case 0:
			// Colours are looked up through getResources().getColor on each call; every case uses
			// the same orange and light gray pair and differs only in which label gets orange.
			this.activity.tabHomeLabel.setTextColor(this.activity.getResources().getColor(R.color.orange));
			this.activity.tabNewsLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabHomepageLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabGameHubLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabProfileLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));

			// setSelected sets each icon's selected state, which a state-list drawable can use to
			// swap artwork; exactly one icon is true in each case.
			this.activity.tabHomeIcon.setSelected(true);
			this.activity.tabNewsIcon.setSelected(false);
			this.activity.tabHomepageIcon.setSelected(false);
			this.activity.tabGameHubIcon.setSelected(false);
			this.activity.tabProfileIcon.setSelected(false);
			
			// Every case stores the selected index in currentTab, e.g. 3 while the game hub page
			// is shown.
			this.activity.currentTab = index;
			break;
			
		// Swiping from home to news runs case 1. The home label goes from orange to light gray and
		// the news label turns orange, the home icon is deselected and the news icon selected, and
		// currentTab goes from 0 to 1.
		case 1:
			this.activity.tabHomeLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabNewsLabel.setTextColor(this.activity.getResources().getColor(R.color.orange));
			this.activity.tabHomepageLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabGameHubLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabProfileLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));

			this.activity.tabHomeIcon.setSelected(false);
			this.activity.tabNewsIcon.setSelected(true);
			this.activity.tabHomepageIcon.setSelected(false);
			this.activity.tabGameHubIcon.setSelected(false);
			this.activity.tabProfileIcon.setSelected(false);
			
			this.activity.currentTab = index;
			break;
			
		// Each case writes all ten views, not just the old and new tab, so the state is right even
		// when the pager jumps several pages, e.g. from 0 straight to 2.
		case 2:
			this.activity.tabHomeLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabNewsLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabHomepageLabel.setTextColor(this.activity.getResources().getColor(R.color.orange));
			this.activity.tabGameHubLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabProfileLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));

			this.activity.tabHomeIcon.setSelected(false);
			this.activity.tabNewsIcon.setSelected(false);
			this.activity.tabHomepageIcon.setSelected(true);
			this.activity.tabGameHubIcon.setSelected(false);
			this.activity.tabProfileIcon.setSelected(false);
			
			this.activity.currentTab = index;
			break;
			
		case 3:
			this.activity.tabHomeLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabNewsLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabHomepageLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabGameHubLabel.setTextColor(this.activity.getResources().getColor(R.color.orange));
			this.activity.tabProfileLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));

			this.activity.tabHomeIcon.setSelected(false);
			this.activity.tabNewsIcon.setSelected(false);
			this.activity.tabHomepageIcon.setSelected(false);
			this.activity.tabGameHubIcon.setSelected(true);
			this.activity.tabProfileIcon.setSelected(false);
			
			this.activity.currentTab = index;
			break;
			
		case 4:
			this.activity.tabHomeLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabNewsLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabHomepageLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabGameHubLabel.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
			this.activity.tabProfileLabel.setTextColor(this.activity.getResources().getColor(R.color.orange));

			this.activity.tabHomeIcon.setSelected(false);
			this.activity.tabNewsIcon.setSelected(false);
			this.activity.tabHomepageIcon.setSelected(false);
			this.activity.tabGameHubIcon.setSelected(false);
			this.activity.tabProfileIcon.setSelected(true);
			
			this.activity.currentTab = index;
			break;
		}
	}
}
