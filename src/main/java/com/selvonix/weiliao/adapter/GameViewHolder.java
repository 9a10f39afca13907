/*
 * Holds one game row's icon, name and clickable layout, found once at inflation and kept as the
 * row's tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GameViewHolder {
    ImageView iconView;
    TextView nameView;
    LinearLayout itemLayout;

    final GameListAdapter adapter;

    GameViewHolder(GameListAdapter adapter) {
        this.adapter = adapter;
    }
}
