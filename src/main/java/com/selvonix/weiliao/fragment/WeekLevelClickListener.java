/*
 * Handles WeekRankFragment's level selector: the button opens a popup whose item clicks come back
 * to a new instance of this listener. Picking a level sets the label and difficulty 1, 2 or 3.
 * Only when that level's loaded flag was false does it clear players, reset startIndex to 0 and
 * load, and after each pick exactly that level's flag is true.
 */
package com.selvonix.weiliao.fragment;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.CreamePopupWindow;

public class WeekLevelClickListener implements View.OnClickListener {
	
	final WeekRankFragment owner;

	public WeekLevelClickListener(WeekRankFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.level_select_button:
			owner.levelPopup = new CreamePopupWindow(owner.getActivity(), new WeekLevelClickListener(owner));
			owner.levelPopup.showAsDropDown(owner.levelText, 85, 0);
			break;
		case R.id.pop_ranking_primary:
			owner.levelText.setText("初级");
			owner.difficulty = 1;
			owner.levelPopup.dismiss();
			// primaryLoaded starts true because onCreateView already loads difficulty 1, so
			// picking beginner first does not reload.
			if (owner.primaryLoaded == false) {
				owner.primaryLoaded = true;
				owner.players.clear();
				owner.startIndex = 0;
				owner.loadRanks(owner.difficulty);
			}
			owner.middleLoaded = false;
			owner.advancedLoaded = false;
			break;
		case R.id.pop_ranking_middle:
			owner.levelText.setText("中级");
			owner.difficulty = 2;
			if (owner.middleLoaded == false) {
				owner.middleLoaded = true;
				owner.startIndex = 0;
				owner.players.clear();
				owner.loadRanks(owner.difficulty);
			}
			owner.levelPopup.dismiss();
			owner.primaryLoaded = false;
			owner.advancedLoaded = false;
			break;
		case R.id.pop_ranking_high:
			owner.levelText.setText("高级");
			owner.difficulty = 3;
			if (owner.advancedLoaded == false) {
				owner.advancedLoaded = true;
				owner.startIndex = 0;
				owner.players.clear();
				owner.loadRanks(owner.difficulty);
			}
			owner.levelPopup.dismiss();
			owner.primaryLoaded = false;
			owner.middleLoaded = false;
			break;
		}
	}
}
