/*
 * Caches the image and two text views of one PropGiftAdapter row so they are looked up only once.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PropGiftViewHolder {
    final PropGiftAdapter parent;
    ImageView iconView;
    TextView nameText;
    TextView countText;

    PropGiftViewHolder(PropGiftAdapter parent) {
        this.parent = parent;
    }
}
