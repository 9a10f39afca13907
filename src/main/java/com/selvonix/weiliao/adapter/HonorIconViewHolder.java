/*
 * Keeps the single icon view of an honor icon cell, cached as the cell's tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

class HonorIconViewHolder {
    ImageView iconView;

    final HonorIconAdapter adapter;
    HonorIconViewHolder(HonorIconAdapter adapter) {
        this.adapter=adapter;
    }
}
