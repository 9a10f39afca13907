/*
 * Opens the profile of the receiver of the gift notice at a fixed position, reading the list and
 * the activity through the adapter. An empty stored uid leads to the login screen, started for a
 * result with request code 0. A uid equal to the receiver's opens the own-space view, and any
 * other uid passes the receiver's uid to open their space.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.LoginActivity;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

class ToUserClickListener implements View.OnClickListener {

    final GiftNoticeAdapter adapter;
    final int position;

    ToUserClickListener(GiftNoticeAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {

        if (!"".equals(SharedPrefs.getString(adapter.activity, "uid"))) {

            if (adapter.gifts.get(position).getTo_user().getUid().equals(SharedPrefs.getString(adapter.activity, "uid"))) {
                //进入自己空间
                Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                adapter.activity.startActivity(intent);

            } else {
                //进入别人空间
                Intent intent = new Intent(adapter.activity, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                // Only the other-user case carries a user id; the own-space intent relies on the
                // flag alone.
                intent.putExtra("look_user_id", adapter.gifts.get(position).getTo_user().getUid());
                adapter.activity.startActivity(intent);
            }
        } else {
            //进入登录
            Intent intent = new Intent(adapter.activity, LoginActivity.class);
            adapter.activity.startActivityForResult(intent, 0);
        }

    }
}
