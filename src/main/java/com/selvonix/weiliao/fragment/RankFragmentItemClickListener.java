/*
 * Opens a personal space when a leaderboard row of GameRankFragment is tapped. If the row's user
 * id equals the stored uid, it opens the user's own space; otherwise it opens the row user's
 * space. With no stored uid, it starts the login screen for a result with request code 0.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.LoginActivity;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class RankFragmentItemClickListener implements AdapterView.OnItemClickListener {
    final GameRankFragment fragment;

    RankFragmentItemClickListener(final GameRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Taps are ignored while rankItems is empty.
        if (fragment.rankItems.size() > 0) {
            if (!"".equals(SharedPrefs.getString(fragment.getContext(), "uid"))) {
                // Position 0 is the top-three header, so list position n sits at rankItems index n
                // minus 1; tapping position 1 reads index 0, which is rank four.
                if (fragment.rankItems.get(position - 1).getUser_id().equals(SharedPrefs.getString(fragment.getContext(), "uid"))) {

                    Intent intent = new Intent(fragment.getContext(), PersonalSpaceActivity.class);
                    intent.putExtra("is_my_space", "1");
                    fragment.startActivity(intent);
                    fragment.getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                } else {
                    Intent intent = new Intent(fragment.getContext(), PersonalSpaceActivity.class);
                    intent.putExtra("is_my_space", "0");
                    intent.putExtra("look_user_id", fragment.rankItems.get(position - 1).getUser_id());
                    fragment.startActivity(intent);
                    fragment.getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                }
            } else {
                Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
                fragment.startActivityForResult(intent, 0);
            }
        }
    }
}
