/*
 * Caches the container, the score, level, rank and name texts, the avatar and the badge icon of
 * one user row for UserRankAdapter2.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class UserItemHolder {
    final UserRankAdapter2 owner;
    RelativeLayout container;
    TextView scoreText;
    TextView levelText;
    TextView rankText;
    TextView nameText;
    CircleImageView avatar;
    ImageView badgeIcon;

    UserItemHolder(UserRankAdapter2 outer) {
        owner = outer;
    }
}
