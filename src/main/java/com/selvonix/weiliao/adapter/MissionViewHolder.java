/*
 * Keeps a mission row's title, status text and check icon, created fresh with each row
 * MissionAdapter inflates.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MissionViewHolder {
    TextView titleView;
    TextView statusView;
    ImageView checkIcon;

    final MissionAdapter adapter;

    MissionViewHolder(MissionAdapter adapter) {
        this.adapter = adapter;
    }
}
