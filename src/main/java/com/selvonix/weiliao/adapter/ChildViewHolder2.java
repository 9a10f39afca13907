/*
 * Holds the avatar and nickname views of one ChildAdapter2 row, plus the adapter that created it.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class ChildViewHolder2 {
    CircleImageView avatar;
    TextView nickName;

    final ChildAdapter2 adapter;

    ChildViewHolder2(ChildAdapter2 adapter) {
        this.adapter = adapter;
    }
}
