/*
 * Shows the players waiting in a game room, each row with portrait, name and level. The room
 * owner's row gets a ready icon, and other rows get a ready button whose label and background
 * follow the player's is_ready code. Whether the button is enabled depends on whether the saved
 * uid belongs to the owner or to the row's player. Each row is inflated afresh, and tapping a
 * portrait hands the row's PlayerRoom to PlayerRoomClickListener.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PlayerRoom;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

/**
 * 游戏等待界面适配器
 */

public class PlayerRoomAdapter extends BaseAdapter {

     /**
      * Package-visible so PlayerRoomClickListener can use it to show a toast or start an activity.
      */
     Context context;
    private List<PlayerRoom> rooms;

    public PlayerRoomAdapter(String roomId, List<PlayerRoom> rooms, Context context) {
        this.rooms = rooms;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms == null ? null : rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerRoomViewHolder holder = null;
        PlayerRoom room = rooms.get(position);
        // 每次都新建视图，不复用 convertView
        if(null == holder){
            holder = new PlayerRoomViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.game_wait_player_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name_textview);
            holder.levelView = (TextView) convertView.findViewById(R.id.rank_name_textview);
            holder.readyIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
            holder.portraitView = (CircleImageView) convertView.findViewById(R.id.history_portrait_image);
            holder.readyButton = (TextView) convertView.findViewById(R.id.ready_button);
            convertView.setTag(holder);
        }else{
            holder = (PlayerRoomViewHolder) convertView.getTag();
        }

        holder.readyButton.setVisibility(View.GONE);
        // On the owner row the icon is shown, and the button appears only when is_ready is "2",
        // labelled as in game with ready_bg.
        if (room.getHome_owner_uid().equals(room.getUid())) {
            holder.readyButton.setVisibility(View.GONE);
            holder.readyIcon.setVisibility(View.VISIBLE);
            if ("2".equals(room.getIs_ready())) {
                holder.readyButton.setText("游戏中");
                holder.readyButton.setVisibility(View.VISIBLE);
                holder.readyButton.setBackgroundResource(R.drawable.ready_bg);
            }
        } else {
            holder.readyButton.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the icon's space, so non-owner rows keep the same
            // layout.
            holder.readyIcon.setVisibility(View.INVISIBLE);
            // is_ready codes: "1" shows ready with ready_bg, "0" not ready with unready_bg and "2"
            // in game with ready_bg; any other code keeps the layout's default text.
            if ("1".equals(room.getIs_ready())) {
                holder.readyButton.setText("已准备");
                holder.readyButton.setBackgroundResource(R.drawable.ready_bg);
            } else if ("0".equals(room.getIs_ready())) {
                holder.readyButton.setText("准备");
                holder.readyButton.setBackgroundResource(R.drawable.unready_bg);
            } else if ("2".equals(room.getIs_ready())) {
                holder.readyButton.setText("游戏中");
                holder.readyButton.setBackgroundResource(R.drawable.ready_bg);
            }
        }

        // When the current user owns the room, every row's button is disabled; otherwise only the
        // user's own row is enabled and other rows keep the layout default. Example: with saved
        // uid "7" and owner "3", the row with uid "7" is enabled and the row with uid "5" is left
        // unchanged.
        if (SharedPrefs.getString(context, "uid").equals(room.getHome_owner_uid())) {
            holder.readyButton.setEnabled(false);
        } else if (SharedPrefs.getString(context, "uid").equals(room.getUid())) {
            holder.readyButton.setEnabled(true);
        }

        ImageLoaderHelper.getImageLoader(context).displayImage(room.getPortrait(), holder.portraitView, ImageLoaderHelper.getDisplayOptions());

        holder.nameView.setText(room.getUser_name());
        holder.levelView.setText("Lv" + room.getLevel());
        holder.portraitView.setOnClickListener(new PlayerRoomClickListener(this,room));
        return convertView;
    }
}
