/*
 * Opens the tapped ranked user's personal space, or starts the login action when no uid is stored.
 * Rows are offset by one: position 0 does nothing, and position n reads rankList.get(n - 1), so
 * tapping position 3 opens the user at index 2.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class TotalRankItemClickListener implements AdapterView.OnItemClickListener {
    final TotalRankFragment rankFragment;

    TotalRankItemClickListener(TotalRankFragment fragment) {
        rankFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position > 0) {
            // An empty stored uid launches the login action for a result with request code 0
            // instead of opening a profile.
            if (!"".equals(SharedPrefs.getString(rankFragment.getActivity(), "uid"))) {
                Intent intent = new Intent(rankFragment.getActivity(), PersonalSpaceActivity.class);
                // look_user_id is always sent below, even for the user's own row, whose
                // is_my_space is "1".
                if (SharedPrefs.getString(rankFragment.getActivity(), "uid").equals((rankFragment.rankList.get(position - 1)).getUser_id())) {
                    intent.putExtra("is_my_space", "1");
                } else {
                    intent.putExtra("is_my_space", "0");
                }
                intent.putExtra("look_user_id", (rankFragment.rankList.get(position - 1)).getUser_id());
                rankFragment.startActivity(intent);
            } else {
                Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
                rankFragment.startActivityForResult(intent, 0);

            }
        }

    }
}
