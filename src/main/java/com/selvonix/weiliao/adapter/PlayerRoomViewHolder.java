/*
 * Caches the five child views of one waiting-room row; PlayerRoomAdapter fills a new holder for
 * every row it inflates.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class PlayerRoomViewHolder {
    TextView nameView;
    ImageView readyIcon;
    CircleImageView portraitView;
    TextView readyButton;
    TextView levelView;
    final PlayerRoomAdapter adapter;

    PlayerRoomViewHolder(PlayerRoomAdapter adapter) {
        this.adapter = adapter;
    }
}
