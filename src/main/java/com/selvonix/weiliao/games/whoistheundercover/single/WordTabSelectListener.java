/*
 * Handles taps on the four word-category tabs of the menu's horizontal scroll view. A tab index
 * from 0 to 3 swaps the menu activity's words array for that tab's list, marks only the tapped
 * tab's underline as selected and calls pickWordPair to draw a new pair. Any other index changes
 * nothing.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MHorizontalScrollView;

class WordTabSelectListener implements MHorizontalScrollView.OnItemClickListener {
	/**
	 * The four arrays line up with tab positions 0 to 3 and are kept by reference.
	 */
	WordTabSelectListener(CoverMenuActivity menuActivity, String[] tabWords0,
			String[] tabWords1, String[] tabWords2, String[] tabWords3) {
		this.menuActivity = menuActivity;
		this.tabWords0 = tabWords0;
		this.tabWords1 = tabWords1;
		this.tabWords2 = tabWords2;
		this.tabWords3 = tabWords3;
	}

	final CoverMenuActivity menuActivity;
	final String[] tabWords0;
	final String[] tabWords1;
	final String[] tabWords2;
	final String[] tabWords3;

	@Override
	public void onClick(View view, int i, View[] views) {
		LogUtils.logInfo(" i = " + i);
		LogUtils.logInfo(" view = " + view);
		// views must hold at least four tab views, since every case below writes to indices 0 to
		// 3.
		LogUtils.logInfo(" views = " + views.length);
		switch (i) {
		case 0:
			// For example, tapping the first tab sets words to tabWords0, highlights views[0],
			// clears views[1] to views[3] and draws a pair from the first list.
			menuActivity.words = tabWords0;
			views[0].setBackgroundResource(R.drawable.menu_bottombutton_underline_selected);
			views[1].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			views[2].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			views[3].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			// words is replaced before pickWordPair runs, so the new pair comes from the newly
			// selected list.
			menuActivity.pickWordPair();
			break;
		case 1:
			menuActivity.words = tabWords1;
			views[0].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			views[1].setBackgroundResource(R.drawable.menu_bottombutton_underline_selected);
			views[2].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			views[3].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			menuActivity.pickWordPair();
			break;
		case 2:
			menuActivity.words = tabWords2;
			views[0].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			views[1].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			views[2].setBackgroundResource(R.drawable.menu_bottombutton_underline_selected);
			views[3].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			menuActivity.pickWordPair();
			break;
		case 3:
			menuActivity.words = tabWords3;
			views[0].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			views[1].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			views[2].setBackgroundResource(R.drawable.menu_bottombutton_underline_unselected);
			views[3].setBackgroundResource(R.drawable.menu_bottombutton_underline_selected);
			menuActivity.pickWordPair();
			break;
		default:
			break;
		}
	}
}
