/*
 * Holds the rank, avatar, name and glamour-value views of one glamour ranking row, cached as the
 * row's tag by GlamourRankAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class GlamourRankViewHolder {
    TextView rankView;
    CircleImageView avatarView;
    TextView nameView;
    TextView glamourView;

    final GlamourRankAdapter adapter;
    GlamourRankViewHolder(GlamourRankAdapter adapter) {
        this.adapter=adapter;
    }
}
