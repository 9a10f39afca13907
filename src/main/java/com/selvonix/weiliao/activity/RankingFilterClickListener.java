/*
 * Applies the difficulty chosen in the ranking filter popup. Each of the three popup entries
 * copies its label to the title bar's right button, closes the popup, sets the week, month and
 * total fragments to one level and refreshes them.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;

public class RankingFilterClickListener implements View.OnClickListener {
    final RankingActivity activity;

    public RankingFilterClickListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Primary maps to level "1", middle to "2" and high to "3"; clicks on any other view
            // id change nothing.
            case R.id.pop_ranking_primary:
                // The button shows the exact text of the tapped popup entry, so renaming that
                // entry also renames the button.
                activity.titleBar.setRightBtnText(activity.filterPopup.tv_primary
                        .getText().toString());
                activity.filterPopup.dismiss();
                // All three fragments get the same difficulty before any refresh, so week, month and
                // total always share one filter level.
                activity.weekFragment.difficulty = "1";
                activity.monthFragment.difficulty = "1";
                activity.totalFragment.difficulty  = "1";
                	// The refreshes run after every difficulty is set, so each fragment loads
                	// with the new level.
                	activity.weekFragment.refresh();
                	activity.monthFragment.refresh();
                	activity.totalFragment.refresh();
                break;
            case R.id.pop_ranking_middle:
                activity.titleBar.setRightBtnText(activity.filterPopup.tv_middle
                        .getText().toString());
                activity.filterPopup.dismiss();
                activity.weekFragment.difficulty = "2";
                activity.monthFragment.difficulty  = "2";
                activity.totalFragment.difficulty  = "2";
                	activity.weekFragment.refresh();
                	activity.monthFragment.refresh();
                	activity.totalFragment.refresh();
                break;
            case R.id.pop_ranking_high:
                activity.titleBar.setRightBtnText(activity.filterPopup.tv_high
                        .getText().toString());
                activity.filterPopup.dismiss();
                activity.weekFragment.difficulty = "3";
                activity.monthFragment.difficulty  = "3";
                activity.totalFragment.difficulty  = "3";
                	activity.weekFragment.refresh();
                	activity.monthFragment.refresh();
                	activity.totalFragment.refresh();
                break;
        }
    }

}
