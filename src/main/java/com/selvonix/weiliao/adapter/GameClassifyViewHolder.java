/*
 * Caches the name view of one category cell so that rebinding skips findViewById.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

class GameClassifyViewHolder {
    final GameClassifyAdapter adapter;

    TextView nameView;

    GameClassifyViewHolder(GameClassifyAdapter adapter) {
        this.adapter = adapter;
    }
}
