/*
 * Keeps an honor cell's icon, title and progress bar views, found once by HonorAdapter and stored
 * as the cell's tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class HonorViewHolder {
    ImageView iconView;
    TextView titleView;
    ProgressBar progressBar;

    final HonorAdapter adapter;
    HonorViewHolder(HonorAdapter adapter) {
        this.adapter=adapter;
    }
}
