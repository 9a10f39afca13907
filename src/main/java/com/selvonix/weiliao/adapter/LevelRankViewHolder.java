/*
 * Holds the rank, avatar, name and level views of one level ranking row, cached as the row's tag
 * by LevelRankAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class LevelRankViewHolder {
    TextView rankView;
    CircleImageView avatarView;
    TextView nameView;
    TextView levelView;

    final LevelRankAdapter adapter;
    LevelRankViewHolder(LevelRankAdapter adapter) {
        this.adapter=adapter;
    }
}
