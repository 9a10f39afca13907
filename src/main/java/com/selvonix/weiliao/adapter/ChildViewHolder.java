/*
 * Caches the views of one ChildListAdapter2 row so getView can rebind them without looking them up
 * again. The adapter fills every view field right after inflating the row.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class ChildViewHolder {
    /**
     * Owning adapter, fixed at construction; the view fields below are assigned afterward.
     */
    final ChildListAdapter2 parent;
    TextView nameText;
    Button inviteButton;
    ImageView genderIcon;
    CircleImageView avatarView;
    RelativeLayout rootLayout;
    TextView ageText;
    TextView levelText;
    LinearLayout genderLayout;

    ChildViewHolder(ChildListAdapter2 parent) {
        this.parent = parent;
    }
}
