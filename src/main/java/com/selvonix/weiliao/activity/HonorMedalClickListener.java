/*
 * Opens the medal screen for a personal space on any item tap. The owner's own view goes to
 * HonorMedalMyActivity with myUid, and anyone else's goes to HonorMedalOtherActivity with
 * lookUserId, both under look_user_id.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HonorMedalClickListener implements AdapterView.OnItemClickListener {

    final PersonalSpaceActivity activity;

    HonorMedalClickListener(PersonalSpaceActivity personalSpaceActivity) {
        this.activity = personalSpaceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The target screen and the id both come from isMine, so they always match, and position
        // and id are not read.
        if (activity.isMine) {
            intent.setClass(activity, HonorMedalMyActivity.class);
            intent.putExtra("look_user_id", activity.myUid);
        } else {
            intent.setClass(activity, HonorMedalOtherActivity.class);
            intent.putExtra("look_user_id", activity.lookUserId);
        }
        activity.startActivity(intent);
    }
}
