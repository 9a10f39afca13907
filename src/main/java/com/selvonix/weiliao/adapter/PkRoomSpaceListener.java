/*
 * Opens PersonalSpaceActivity for a PK room's owner when that row's avatar is tapped. It flags the
 * space as the user's own when the owner's uid matches the uid stored in SharedPrefs.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.model.PkRoomEntry;
import com.selvonix.weiliao.utils.SharedPrefs;

class PkRoomSpaceListener implements View.OnClickListener {
    final PkRoomAdapter adapter;
    final PkRoomEntry.RoomsEntity room;
    /**
     * Created once per listener and reused, so repeated taps overwrite the same extras before each
     * start.
     */
    Intent intent;

    PkRoomSpaceListener(PkRoomAdapter adapter, PkRoomEntry.RoomsEntity room) {
        this.adapter = adapter;
        this.room = room;
        intent = new Intent();
    }

    @Override
    public void onClick(View v) {
        String uid = room.getHouse_owner_uid();
        // The owner uid is compared by calling equals on it, so a room must carry a non-null owner
        // uid.
        if (uid.equals(SharedPrefs.getString(adapter.context, "uid"))) {
            intent.putExtra("is_my_space", "1");
        } else {
            intent.putExtra("is_my_space", "0");
        }
        intent.putExtra("look_user_id", uid);
        intent.setClass(adapter.context, PersonalSpaceActivity.class);
        adapter.context.startActivity(intent);
    }
}
