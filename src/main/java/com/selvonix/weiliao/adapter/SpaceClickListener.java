/*
 * Opens PersonalSpaceActivity for the user at a fixed position in UserRankAdapter2's list and
 * passes that user's uid as look_user_id. The is_my_space extra is "1" when that uid equals the
 * uid stored in SharedPrefs and "0" otherwise.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class SpaceClickListener implements View.OnClickListener {
    final UserRankAdapter2 owner;

    int position;

    SpaceClickListener(UserRankAdapter2 outer, int position) {
        owner = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (owner.users.get(position).getUid().equals(SharedPrefs.getString(owner.context, "uid"))) {
            Intent intent = new Intent(owner.context, PersonalSpaceActivity.class);
            intent.putExtra("is_my_space", "1");
            intent.putExtra("look_user_id", owner.users.get(position).getUid());
            owner.context.startActivity(intent);
        } else {
            Intent intent = new Intent(owner.context, PersonalSpaceActivity.class);
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", owner.users.get(position).getUid());
            owner.context.startActivity(intent);
        }

    }
}
