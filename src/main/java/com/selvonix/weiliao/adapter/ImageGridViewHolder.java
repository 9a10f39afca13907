/*
 * Caches a grid cell's ImageView so recycled cells skip the findViewById lookup.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

class ImageGridViewHolder {
    ImageView imageView;
    final ImageGridAdapter2 adapter;

    ImageGridViewHolder(ImageGridAdapter2 adapter) {
        this.adapter = adapter;
    }
}
