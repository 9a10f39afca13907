/*
 * Caches the name and creation-time views of one game record group header.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

class GameGroupViewHolder {

    TextView gameName;
    TextView createTime;
    final GameRecordAdapter adapter;

    GameGroupViewHolder(GameRecordAdapter adapter) {
        this.adapter=adapter;
    }
}
