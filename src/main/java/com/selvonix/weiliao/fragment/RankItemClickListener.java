/*
 * Opens the personal space of the user behind a tapped rank row, or the viewer's own space when
 * that row is the logged-in user.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class RankItemClickListener implements AdapterView.OnItemClickListener {

    final LevelTopFragment fragment;

    RankItemClickListener(LevelTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (fragment.levelTopList.size() > 0) {
            // Rows are shifted by one because of the header: tapping position 1 reads levelTopList
            // index 0, the first entry fetched from start 3. A matching uid opens the own space
            // with is_my_space 1. Otherwise is_my_space 0 and look_user_id identify the other
            // user. The size check above skips taps made before any page has loaded.
            if (fragment.levelTopList.get(position - 1).getUser_id().equals(SharedPrefs.getString(fragment.getContext(), "uid"))) {
                Intent intent = new Intent(fragment.getContext(), PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            } else {
                Intent intent = new Intent(fragment.getContext(), PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", fragment.levelTopList.get(position - 1).getUser_id());
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        }
    }
}
