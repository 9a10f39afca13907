/*
 * Handles a tap on a waiting-room portrait. While MainActivity.instance.sessionId is "1" it only
 * shows an MToast. Otherwise it opens PersonalSpaceActivity for the tapped player, with
 * is_my_space "1" for the user's own uid and "0" for anyone else.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.activity.PersonalSpaceActivity;
import com.selvonix.weiliao.model.PlayerRoom;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MToast;

/**
 * 游戏等待界面点击监听
 */

class PlayerRoomClickListener implements View.OnClickListener {
    final PlayerRoomAdapter adapter;
    final PlayerRoom room;

    PlayerRoomClickListener(PlayerRoomAdapter adapter, PlayerRoom room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        // Reads the static MainActivity.instance, which must be set when the portrait is tapped.
        if ("1".equals(MainActivity.instance.sessionId)) {
            MToast.show(adapter.context, "已准备就不要到处跑哦~", 1000);
        } else {
            Intent intent = new Intent(adapter.context, PersonalSpaceActivity.class);
            if (room.getUid().equals(SharedPrefs.getString(adapter.context, "uid"))) {
                intent.putExtra("is_my_space", "1");
            } else {
                intent.putExtra("is_my_space", "0");
            }
            intent.putExtra("look_user_id", room.getUid());
            adapter.context.startActivity(intent);
        }
    }
}
