/*
 * Opens a personal space page when an entry in the recommended friends list is tapped, but only
 * while a uid is stored in shared preferences. Tapping one's own entry passes is_my_space "1". Any
 * other entry passes "0" plus that user's uid as look_user_id, and both cases slide in with the
 * same animation pair.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsFragment messageFragment;

    FriendItemClickListener(FriendsFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String uid = SharedPrefs.getString(messageFragment.context, "uid");
        if (!"".equals(uid)) {
            // The list index is position - 1, so a tap at position 3 reads recommendFriends
            // element 2.
            if (messageFragment.recommendFriends.get(position - 1).getUid()
                    .equals(SharedPrefs.getString(messageFragment.context, "uid"))) {
                Intent intent = new Intent(messageFragment.context,
                        PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                messageFragment.startActivity(intent);
                messageFragment.getActivity().overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
            } else {
                Intent intent = new Intent(messageFragment.context,
                        PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", messageFragment.recommendFriends.get(
                        position - 1).getUid());
                messageFragment.startActivity(intent);
                messageFragment.getActivity().overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
            }
        }
    }
}
