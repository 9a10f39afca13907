/*
 * Opens PersonalSpaceActivity for a tapped recommended-user row. The row's user is taken from the
 * fragment's friendList at position - 1. If that uid equals the stored one, the extra is_my_space
 * is "1"; otherwise it is "0", with the row's uid as look_user_id. Both paths use the push-right
 * transition.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class FriendItemClickListener2 implements AdapterView.OnItemClickListener {
    final RecommendFriendFragment fragment;

    FriendItemClickListener2(RecommendFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // With no stored uid, a tap does nothing at all.
        if (!"".equals(SharedPrefs.getString(fragment.context, "uid"))) {
            // position - 1 skips the list header
            if (fragment.friendList.get(position - 1).getUid()
                    .equals(SharedPrefs.getString(fragment.context, "uid"))) {

                Intent intent = new Intent(fragment.context,
                        PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                fragment.getActivity().startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.pushright_in,
                        R.anim.pushright_out);
            } else {
                Intent intent = new Intent(fragment.context,
                        PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                // Only the other-user path carries a uid; the own-space path sends just the flag.
                intent.putExtra("look_user_id",
                        fragment.friendList.get(position - 1)
                                .getUid());
                fragment.getActivity().startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.pushright_in,
                        R.anim.pushright_out);
            }
        }
    }
}
