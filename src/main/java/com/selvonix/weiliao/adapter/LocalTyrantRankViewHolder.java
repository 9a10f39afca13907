/*
 * Holds the rank, avatar, name and tyrant-value views of one local tyrant ranking row, cached as
 * the row's tag by LocalTyrantRankAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class LocalTyrantRankViewHolder {
    TextView rankView;
    CircleImageView avatarView;
    TextView nameView;
    TextView tyrantView;

    final LocalTyrantRankAdapter adapter;
    LocalTyrantRankViewHolder(LocalTyrantRankAdapter adapter) {
        this.adapter=adapter;
    }
}
