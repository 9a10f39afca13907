/*
 * Caches the image view of a bitmap grid cell so that rebinding skips the view lookup.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

class BitmapGridViewHolder {

    ImageView image;
    final BitmapGridAdapter adapter;

    BitmapGridViewHolder(BitmapGridAdapter adapter) {
        this.adapter=adapter;
    }
}
