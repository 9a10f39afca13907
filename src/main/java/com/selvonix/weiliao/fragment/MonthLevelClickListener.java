/*
 * Handles MonthRankFragment's difficulty selector: tapping the selector opens a popup whose item
 * clicks come back to a new instance of this listener. Picking a level updates the label and sets
 * difficulty to 1, 2 or 3. It clears the list and reloads from offset 0 only when that level was
 * not already selected, and after any pick exactly that level's flag is true.
 */
package com.selvonix.weiliao.fragment;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.CreamePopupWindow;

public class MonthLevelClickListener implements View.OnClickListener {
	final MonthRankFragment owner;

	public MonthLevelClickListener(MonthRankFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rank_difficulty_layout:
			owner.difficultyPopup = new CreamePopupWindow(owner.getActivity(), new MonthLevelClickListener(owner));
			owner.difficultyPopup.showAsDropDown(owner.difficultyText,
					85, 0);
			break;
		case R.id.pop_ranking_primary:
			owner.difficultyText.setText("初级");
			owner.difficulty = 1;
			owner.difficultyPopup.dismiss();
			// Picking the level already shown skips the reload, so the list and its paging offset
			// are kept.
			if (owner.beginnerSelected == false) {
				owner.beginnerSelected = true;
				owner.rankList.clear();
				owner.startIndex = 0;
				owner.loadRanking(owner.difficulty);
			}
			owner.intermediateSelected = false;
			owner.advancedSelected = false;
			break;
		case R.id.pop_ranking_middle:
			owner.difficultyText.setText("中级");
			owner.difficulty = 2;
			if (owner.intermediateSelected == false) {
				owner.intermediateSelected = true;
				owner.rankList.clear();
				owner.startIndex = 0;
				owner.loadRanking(owner.difficulty);
			}
			owner.difficultyPopup.dismiss();
			owner.beginnerSelected = false;
			owner.advancedSelected = false;
			break;
		case R.id.pop_ranking_high:
			owner.difficultyText.setText("高级");
			owner.difficulty = 3;
			if (owner.advancedSelected == false) {
				owner.advancedSelected = true;
				owner.rankList.clear();
				owner.startIndex = 0;
				owner.loadRanking(owner.difficulty);
			}
			owner.difficultyPopup.dismiss();
			owner.beginnerSelected = false;
			owner.intermediateSelected = false;
			break;
		}
	}

	
}
