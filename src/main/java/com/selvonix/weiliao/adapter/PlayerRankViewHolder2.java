/*
 * Caches the rank, name, level, score, avatar and row-background views of one leaderboard row.
 * PlayerRankAdapter2 can then rebind a recycled row without looking them up again.
 */
package com.selvonix.weiliao.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class PlayerRankViewHolder2 {
    final PlayerRankAdapter2 adapter;

    TextView rankView;
    
    TextView nameView;
    
    TextView levelView;
    
    TextView scoreView;
    
    LinearLayout rankBackground;
    
    CircleImageView avatarView;

    PlayerRankViewHolder2(PlayerRankAdapter2 adapter) {
        this.adapter = adapter;
    }
}
