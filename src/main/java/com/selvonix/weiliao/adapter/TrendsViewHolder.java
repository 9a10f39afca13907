package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.view.MGridView;

/**
 * Caches one trends row's views so getView need not repeat findViewById. It also keeps a reference
 * to its adapter.
 */
class TrendsViewHolder {
    CircleImageView avatar;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    ImageView badge;
    MGridView imageGrid;
    LinearLayout praiseLayout;
    LinearLayout commentLayout;
    ImageView praiseIcon;
    ImageView commentIcon;
    TextView praiseCountText;
    TextView commentCountText;
    TextView viewCountText;
    TextView distanceText;
    final TrendsAdapter adapter;

    TrendsViewHolder(TrendsAdapter adapter) {
        this.adapter = adapter;
    }
}
