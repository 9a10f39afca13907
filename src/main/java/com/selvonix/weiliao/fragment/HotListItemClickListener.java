/*
 * Opens PersonalSpaceActivity for the tapped row of GlamourFragment's glamourList. The row's
 * user_id is compared with the "uid" kept in SharedPrefs. A match opens the signed-in user's own
 * space with is_my_space "1". Any other row sends is_my_space "0" together with that row's id as
 * look_user_id.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class HotListItemClickListener implements AdapterView.OnItemClickListener {

    final  GlamourFragment hotListFragment;

    HotListItemClickListener(GlamourFragment fragment) {
        hotListFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one: row position maps to glamourList.get(position - 1). Nothing happens while
        // the list is empty.
        if (hotListFragment.glamourList.size() > 0) {

            // equals is called on the row's id, so the row's user_id is the value that must be
            // present, while an empty stored uid simply fails the match and takes the other
            // branch.
            if (hotListFragment.glamourList.get(position - 1).getUser_id().equals(SharedPrefs.getString(hotListFragment.getContext(), "uid"))) {
                Intent intent = new Intent(hotListFragment.getContext(), PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                hotListFragment.startActivity(intent);
                // Both branches run the left_in/right_out transition right after startActivity, so
                // either path opens with the same animation.
                hotListFragment.getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);

            } else {

                Intent intent = new Intent(hotListFragment.getContext(), PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", (hotListFragment.glamourList.get(position - 1)).getUser_id());
                hotListFragment.startActivity(intent);
                hotListFragment.getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }

        }
    }
}
