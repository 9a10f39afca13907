/*
 * Holds the views of one comment row, found once and kept for reuse, plus the CommentAdapter that
 * created the holder.
 */
package com.selvonix.weiliao.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

 class CommentItemHolder {

    TextView titleView;
    TextView timeView;
    TextView nameView;
    TextView subtitleView;
    TextView commentView;
    CircleImageView avatar;
    LinearLayout container;
    final CommentAdapter owner;

    CommentItemHolder(CommentAdapter owner) {
        this.owner = owner;
    }
}
