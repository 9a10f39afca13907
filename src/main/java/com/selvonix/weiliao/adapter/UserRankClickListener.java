/*
 * Opens the personal space of the ranked user whose JSON object was captured at bind time,
 * comparing its "uid" with the stored uid. A match opens the own-space view and a different uid
 * opens that user's space; both pass the user id. An empty stored uid does nothing, unlike the
 * gift notice listeners, which open the login screen.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONObject;

class UserRankClickListener implements View.OnClickListener {

    final UserRankAdapter adapter;
    final JSONObject user;

    UserRankClickListener(UserRankAdapter adapter, JSONObject data) {
        this.adapter=adapter;
        user=data;
    }

    @Override
    public void onClick(View v) {
        //点击事件

        if (!"".equals(SharedPrefs.getString(adapter.context, "uid"))) {

            // optString gives an empty string for a missing uid, so while a uid is stored such a
            // user is never treated as oneself.
            if (user.optString("uid").equals(SharedPrefs.getString(adapter.context, "uid"))) {
                //进入自己空间
                Intent intent = new Intent(adapter.context, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "1");
                intent.putExtra("look_user_id", user.optString("uid"));
                adapter.context.startActivity(intent);

            } else {
                //进入别人空间
                Intent intent = new Intent(adapter.context, PersonalSpaceActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", user.optString("uid"));
                adapter.context.startActivity(intent);
            }
        }
    }
}
