/*
 * Caches the child views of one item_friend row, so FriendAdapter looks them up once when it
 * inflates the row and afterwards takes them from the view tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class FriendViewHolder2 {
    CircleImageView avatarView;
    TextView nameView;
    TextView infoView;
    ImageView statusIcon;
    TextView subtitleView;
    Button inviteButton;

    final FriendAdapter adapter;

    FriendViewHolder2(FriendAdapter adapter) {
        this.adapter = adapter;
    }
}
