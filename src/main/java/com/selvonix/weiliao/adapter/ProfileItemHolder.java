/*
 * Groups the badge icon, avatar, name, rank, score and level views of one ranking row, tied to the
 * UserRankAdapter passed to its constructor.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

/** 名次选项
 */
class ProfileItemHolder {
    ImageView badgeIcon;
    CircleImageView avatarView;
    TextView nameView;
    TextView rankView;
    TextView scoreView;
    TextView levelView;

    final UserRankAdapter adapter;
    ProfileItemHolder(UserRankAdapter adapter) {
        this.adapter=adapter;
    }
}
