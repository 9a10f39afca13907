/*
 * Caches the views of one trends row so a recycled row needs no findViewById lookups. These are
 * the avatar, name, level, age, the age and sex layout, the badge, the image grid, the praise and
 * comment controls, the time, the content and both counts.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.view.MGridView;

class TrendsViewHolder {
    CircleImageView avatar;
    TextView nameText;
    TextView levelText;
    TextView ageText;
    ImageView badge;
    MGridView imageGrid;
    LinearLayout praiseLayout;
    LinearLayout ageSexLayout;
    ImageView praiseIcon;
    ImageView commentIcon;
    TextView timeText;
    TextView contentText;
    TextView praiseCountText;
    TextView commentCountText;
    final TrendsAdapter adapter;

    TrendsViewHolder(TrendsAdapter adapter) {
        this.adapter = adapter;
    }
}
