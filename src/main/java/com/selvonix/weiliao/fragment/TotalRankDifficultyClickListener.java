/*
 * Handles taps on TotalRankFragment's difficulty row and on the three choices in the popup that
 * row opens. A single class serves both, because opening the popup passes it a new instance of
 * this listener, so choice ids arrive here too. Each choice sets the label and a difficulty of 1,
 * 2 or 3, and dismisses the popup. It reloads from offset 0 only when that level was not already
 * selected, then clears the other two flags.
 */
package com.selvonix.weiliao.fragment;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.CreamePopupWindow;

public class TotalRankDifficultyClickListener implements View.OnClickListener {

    final TotalRankFragment rankFragment;

    public TotalRankDifficultyClickListener(TotalRankFragment fragment) {
        rankFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rank_difficulty_layout:
                // A new popup replaces difficultyPopup on every open. The choice cases dismiss
                // through this field, which holds the popup that delivered the tap.
                rankFragment.difficultyPopup = new CreamePopupWindow(rankFragment.getActivity(),  new TotalRankDifficultyClickListener( rankFragment));
                // Anchored below difficultyText with a horizontal offset of 85 and no vertical
                // offset.
                rankFragment.difficultyPopup.showAsDropDown( rankFragment.difficultyText,  85, 0);
                break;

            case R.id.pop_ranking_primary:


                rankFragment.difficultyText.setText("初级");
                rankFragment.difficulty = 1;
                rankFragment.difficultyPopup.dismiss();
                // Example: with beginner active, tapping beginner only resets the label and closes
                // the popup, with no request. Tapping the middle choice flips intermediateSelected
                // to true, clears the list, sets startIndex to 0 and calls loadRanking(2).
                if (!rankFragment.beginnerSelected) {
                    rankFragment.beginnerSelected = true;
                    rankFragment. rankList.clear();
                    rankFragment.startIndex = 0;
                    rankFragment.loadRanking(rankFragment.difficulty);
                }
                // Clearing the other flags lets a later return to one of those levels trigger a
                // reload.
                rankFragment.intermediateSelected = false;
                rankFragment.advancedSelected = false;
                break;

            case R.id.pop_ranking_middle:
                rankFragment.difficultyText.setText("中级");
                rankFragment.difficulty = 2;
                if (!rankFragment.intermediateSelected) {
                    rankFragment.intermediateSelected = true;
                    rankFragment. rankList.clear();
                    rankFragment.startIndex = 0;
                    rankFragment.loadRanking(rankFragment.difficulty);
                }
                rankFragment.difficultyPopup.dismiss();
                rankFragment.beginnerSelected = false;
                rankFragment.advancedSelected = false;
                break;

            case R.id.pop_ranking_high:
                rankFragment.difficultyText.setText("高级");
                rankFragment.difficulty = 3;
                if (!rankFragment.advancedSelected) {
                    rankFragment.advancedSelected = true;
                    rankFragment. rankList.clear();
                    rankFragment.startIndex = 0;
                    rankFragment.loadRanking(rankFragment.difficulty);
                }
                rankFragment.difficultyPopup.dismiss();
                rankFragment.beginnerSelected = false;
                rankFragment.intermediateSelected = false;
                break;

            default:
                break;
        }
    }
}
