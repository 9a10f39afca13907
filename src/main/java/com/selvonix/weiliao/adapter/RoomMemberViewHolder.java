/*
 * Holds view references for one ChildListAdapter row. The constructor only records the owning
 * adapter, so every view field starts null and must be assigned before the row is bound.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class RoomMemberViewHolder {
    /**
     * Fixed at construction; the view fields below are assigned later.
     */
    final ChildListAdapter parent;
    TextView nameText;
    Button actionButton;
    ImageView iconView;
    TextView distanceText;
    TextView gameText;
    CircleImageView avatarView;
    RelativeLayout rootLayout;
    LinearLayout infoLayout;
    TextView levelText;

    RoomMemberViewHolder(ChildListAdapter parent) {
        this.parent = parent;
    }
}
