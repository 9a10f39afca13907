/*
 * Caches the name text, the icon and the selection layout of one GameCollectAdapter row view,
 * looking each one up by id once when the holder is constructed.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;

class CollectViewHolder {
    TextView nameText;
    ImageView iconView;
    LinearLayout selectLayout;
    final GameCollectAdapter adapter;

    public CollectViewHolder(GameCollectAdapter adapter, View view) {
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.game_name);
        iconView = (ImageView) view.findViewById(R.id.img_game_sel);
        selectLayout = (LinearLayout) view.findViewById(R.id.layout_game_item);
    }
}
