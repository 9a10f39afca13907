/*
 * On any item tap, opens MyGameActivity for the space being shown. isMy is passed as the string
 * "yes" or "no" rather than a boolean.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyGameClickListener implements AdapterView.OnItemClickListener {
    final PersonalSpaceActivity activity;

    MyGameClickListener(PersonalSpaceActivity personalSpaceActivity) {
        this.activity = personalSpaceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,
                MyGameActivity.class);
        // The user id sent with isMy is myUid for the own space and lookUserId otherwise, so the
        // receiver gets both the ownership and whose games to load.
        if (activity.isMine) {
            intent.putExtra("isMy", "yes");
            intent.putExtra("look_user_id", activity.myUid);
        } else {
            intent.putExtra("isMy", "no");
            intent.putExtra("look_user_id", activity.lookUserId);
        }
        activity.startActivity(intent);
    }
}
