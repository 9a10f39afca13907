package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyGameClickListener implements AdapterView.OnItemClickListener {
    final PersonalSpaceActivity activity;

    MyGameClickListener(PersonalSpaceActivity personalSpaceActivity) {
        this.activity = personalSpaceActivity;
    }

    /**
     * isMy is the string yes or no; look_user_id is always set, to the own uid or to the viewed
     * user.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent iMyGame = new Intent(activity,
                MyGameActivity.class);
        if (activity.isMine) {
            iMyGame.putExtra("isMy", "yes");
            iMyGame.putExtra("look_user_id", activity.myUid);
        } else {
            iMyGame.putExtra("isMy", "no");
            iMyGame.putExtra("look_user_id", activity.lookUserId);
        }
        activity.startActivity(iMyGame);
    }
}
