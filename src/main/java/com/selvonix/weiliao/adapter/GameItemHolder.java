/*
 * Holds the views of one GameCollectAdapter2 game row: logo and icon images, five text views, five
 * linear layouts and the root view. Only the owning adapter reference is set at construction and
 * final; every view field starts null until assigned.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GameItemHolder {
    final GameCollectAdapter2 adapter;
    ImageView logoView;
    ImageView iconView;
    TextView nameView;
    TextView priceView;
    TextView descView;
    TextView tagView;
    TextView subtitleView;
    LinearLayout firstLayout;
    LinearLayout secondLayout;
    LinearLayout thirdLayout;
    LinearLayout fourthLayout;
    LinearLayout fifthLayout;
    View rootView;

    GameItemHolder(GameCollectAdapter2 adapter) {
        this.adapter = adapter;
    }
}
