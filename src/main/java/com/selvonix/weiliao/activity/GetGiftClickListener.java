/*
 * Opens GetGiftActivity when any item is tapped, whatever its position, and tells it whose gifts
 * to show through the look_user_id extra.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GetGiftClickListener implements AdapterView.OnItemClickListener {
    final PersonalSpaceActivity activity;

    GetGiftClickListener(PersonalSpaceActivity personalSpaceActivity) {
        this.activity = personalSpaceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent iGift = new Intent(activity, GetGiftActivity.class);
        // isMine sends the signed-in user's own uid; otherwise the id of the profile being viewed
        // is passed.
        if (activity.isMine) {
            iGift.putExtra("look_user_id", activity.myUid);
        } else {
            iGift.putExtra("look_user_id", activity.lookUserId);
        }
        activity.startActivity(iGift);
    }
}
