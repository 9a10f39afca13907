/*
 * Keeps the icon and title views of one news reminder row for reuse by NewsRemindAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsRemindHolder {
    final NewsRemindAdapter outer;
    ImageView iconView;
    TextView titleView;

    NewsRemindHolder(NewsRemindAdapter outer) {
        this.outer = outer;
    }
}
