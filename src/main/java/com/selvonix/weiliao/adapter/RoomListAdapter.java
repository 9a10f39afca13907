/*
 * Binds the lobby's rooms from the list passed to the constructor. The adapter keeps that list by
 * reference, so changes to it appear after notifyDataSetChanged. Each row decodes the room and
 * owner names with StringCodec.decodeUnicode, shows the players as current/total, and derives the
 * state and lock icon from the room's fields.
 */
package com.selvonix.weiliao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ChooseRoomActivity;
import com.selvonix.weiliao.model.RefreshRoom;
import com.selvonix.weiliao.utils.StringCodec;

import java.util.List;

/**
 * 房间列表: one row per room of the game lobby (name, owner, players, distance, state, lock).
 * Taps are handled by the list's item listener in ChooseRoomActivity.
 */
public class RoomListAdapter extends BaseAdapter {

    private ChooseRoomActivity activity;
    private List<RefreshRoom> rooms;

    public RoomListAdapter(ChooseRoomActivity activity, List<RefreshRoom> rooms) {
        this.activity = activity;
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        // A null list means no rows, but getItem and getView still need it non-null.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated; because no holder is kept, every bind looks its views up
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_room_list, parent, false);
        }
        // Players read like "3/6" for 3 of 6. Only game_status "1" shows 游戏中; any other value,
        // null included, shows 等待中.
        RefreshRoom room = rooms.get(position);
        ((TextView) convertView.findViewById(R.id.room_list_name)).setText(StringCodec.decodeUnicode(room.getRoom_name()));
        ((TextView) convertView.findViewById(R.id.room_list_owner)).setText(StringCodec.decodeUnicode(room.getHome_owner_name()));
        ((TextView) convertView.findViewById(R.id.room_list_players)).setText(room.getPlayer_num() + "/" + room.getTotal_player_num());
        ((TextView) convertView.findViewById(R.id.room_list_distance)).setText(room.getDistance());
        ((TextView) convertView.findViewById(R.id.room_list_status)).setText("1".equals(room.getGame_status()) ? "游戏中" : "等待中");
        // The lock shows only for a non-empty password; a null or "" password hides it, which also
        // resets a recycled row.
        convertView.findViewById(R.id.room_list_lock).setVisibility(
                room.getPassword() == null || "".equals(room.getPassword()) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
