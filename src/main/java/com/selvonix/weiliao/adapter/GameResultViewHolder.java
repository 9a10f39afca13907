/*
 * Caches the six child views of one game result row; GameResultAdapter fills a new holder on every
 * bind because it inflates each row afresh.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

/**
 * 游戏结果界面适配器 ViewHolder
 */
class GameResultViewHolder {
    TextView nameView;
    TextView rankBackground;
    ImageView rankIcon;
    CircleImageView portraitView;
    TextView scoreView;
    TextView levelView;
    final GameResultAdapter adapter;

    GameResultViewHolder(GameResultAdapter adapter) {
        this.adapter = adapter;
    }
}
