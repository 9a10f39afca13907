/*
 * Holds the views of one item_task row. SingleTaskAdapter.getView fills it once and keeps it in
 * the row's tag for reuse.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SingleViewHolder
{
    ImageView icon;
    TextView titleText;
    TextView experienceText;
    TextView scoreText;
    TextView countText;
    TextView statusText;
    LinearLayout buttonLayout;
}
